/*
 * Loads and shows one full-screen video ad, and serves as both the full-screen video ad type and
 * the interstitial ad type. load initializes the SDK via CSJInit, then requests a single ad.
 * Success is reported only from the cached callback, which stores the ad and registers this object
 * for its interaction events. show checks the shown flag and expiry, then posts the actual showing
 * to the main thread. Each interaction event is forwarded to the single listener field.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.api.FullScreenVideoAd;
import io.dcloud.sdk.core.api.InterstitialAd;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.BaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;

public class CSJFullScreenVideoAd extends BaseAdLoader implements FullScreenVideoAd, InterstitialAd, TTAdNative.FullScreenVideoAdListener, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {


    public String appId;
    public TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Both setFullScreenVideoAdInteractionListener and setInterstitialAdListener write this field,
     * so whichever is called last receives the events.
     */
    public AdLoader.VideoAdInteractionListener listener;

    public CSJFullScreenVideoAd(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public String getType() {
        return "csj";
    }

    @Override
    public void init(Activity activity, String appId, String ecpm) {
        this.appId = appId;

    }

    @Override
    public boolean isValid() {
        if (fullScreenVideoAd != null) {
            // Validity requires more than one second left before expiry and no prior show; for
            // example, an ad expiring 800 ms from now is already invalid.
            if (fullScreenVideoAd.getExpirationTimestamp() - 1000 > System.currentTimeMillis() && !isShow()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void load() {


        CSJInit.getInstance().init(getActivity(), appId, new TTAdSdk.InitCallback() {
            @Override
            public void fail(int code, String msg) {
                loadFail(code, msg);
            }

            @Override
            public void success() {

                TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getActivity());
                // Orientation 1 is passed through, and any other slot value, including 0, becomes
                // 2. The count is fixed at one ad and the express size at 500 by 500.
                AdSlot adSlot = new AdSlot.Builder().setAdCount(1).setCodeId(getSlotId())
                        .setOrientation((getSlot().getOrientation() == 1 ? 1 : 2))
                        .setExpressViewAcceptedSize(500,500)
                        .setSupportDeepLink(true).build();
                startLoadTime();
                adNative.loadFullScreenVideoAd(adSlot, CSJFullScreenVideoAd.this);
            }
        });
    }

    @Override
    public void onError(int code, String message) {
        loadFail(code, message);
    }

    /**
     * Loading alone does not report success; the ad is taken only from onFullScreenVideoCached
     * once its video is cached.
     */
    @Override
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {

    }

    @Override
    public void onFullScreenVideoCached() {

    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        // A null ad here is reported as a load failure, with AdErrorUtil giving the message.
        if (ttFullScreenVideoAd != null) {
            this.fullScreenVideoAd = ttFullScreenVideoAd;
            this.fullScreenVideoAd.setFullScreenVideoAdInteractionListener(this);
            loadSuccess();
        } else {
            loadFail(-20001, AdErrorUtil.getErrorMsg(-20001));
        }
    }

    @Override
    public void onAdShow() {
        // setShow marks the ad as shown, which makes isValid false and makes a later show fail
        // with -5006.
        setShow();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        setClick();
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoPlayEnd();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null) {
            listener.onSkip();
        }
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(AdLoader.FullScreenVideoAdInteractionListener fullScreenVideoAdInteractionListener) {
        this.listener = fullScreenVideoAdInteractionListener;
    }

    @Override
    public void show(Activity activity) {

        // A second show is refused before expiry is checked.
        if (isShow()) {
            if (listener != null) {
                listener.onShowError(-5006, AdErrorUtil.getErrorMsg(-5006));
            }
            return;
        }
        if (fullScreenVideoAd != null) {
            // Unlike isValid, this check has no one-second margin: an ad with 500 ms left still
            // gets shown.
            if (fullScreenVideoAd.getExpirationTimestamp() > System.currentTimeMillis()) {
                // Showing is posted to the main handler, so it runs on the main thread after show
                // returns.
                MainHandlerUtil.getMainHandler().post(() -> {
                    showAd(activity);
                });
            } else {

                if (listener != null) {
                    listener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
                }
            }
        } else {
            // Having no cached ad, whether load failed or never ran, gives the same -5008 error as
            // an expired one.
            if (listener != null) {
                listener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    private void showAd(Activity activity) {
        fullScreenVideoAd.showFullScreenVideoAd(activity);
    }


    @Override
    public void setInterstitialAdListener(AdLoader.InterstitialAdListener interstitialAdListener) {
        this.listener = interstitialAdListener;
    }


}
