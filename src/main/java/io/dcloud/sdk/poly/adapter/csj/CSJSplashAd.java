/*
 * Adapts a splash ad from the bytedance open ad SDK to the DCloud SplashAd interface. init stores
 * the app id, and load uses it to initialize the SDK through CSJInit and then request a splash ad.
 * The SDK's load callbacks store the ad and report success or failure to the base loader. showIn
 * adds the ad's view to a container on the main thread. Clicks, shows, skips and time-over events
 * are recorded and passed to the listener.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.api.SplashAd;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.BaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;
import io.dcloud.sdk.core.util.ScreenUtil;

public class CSJSplashAd extends BaseAdLoader implements SplashAd, TTAdNative.SplashAdListener, TTSplashAd.AdInteractionListener {

    /**
     * Set by init and read by load, so init must run before load for the SDK to get an app id.
     */
    public String appId;
    public TTSplashAd splashAd;
    public AdLoader.SplashAdInteractionListener listener;

    public CSJSplashAd(DCloudAdSlot adslot, Activity activity) {
        super(adslot, activity);
    }

    @Override
    public String getType() {
        return "csj";
    }

    @Override
    public void init(Activity activity, String appId, String appSecret) {
        this.appId = appId;
    }

    @Override
    public boolean isValid() {
        // True only after onSplashAdLoad has stored an ad.
        return splashAd != null;
    }

    @Override
    public void load() {
        // The ad request is made only inside the success callback; an initialization failure goes
        // straight to loadFail with the SDK's code and message.
        CSJInit.getInstance().init(getActivity(), appId, new TTAdSdk.InitCallback() {
            @Override
            public void success() {
                TTAdManager ttAdManager = TTAdSdk.getAdManager();
                // a slot size of 0 falls back to the screen size
                AdSlot adSlot = new AdSlot.Builder().setCodeId(getSlotId()).setSupportDeepLink(true)
                        .setImageAcceptedSize(getSlot().getWidth() == 0 ? ScreenUtil.dw(getActivity()) : getSlot().getWidth(), getSlot().getHeight() == 0 ? ScreenUtil.dh(getActivity()) : getSlot().getHeight()).build();
                startLoadTime();
                // Passing this as the SplashAdListener routes results to onSplashAdLoad, onError
                // and onTimeout below.
                ttAdManager.createAdNative(getActivity()).loadSplashAd(adSlot, CSJSplashAd.this);

            }

            @Override
            public void fail(int code, String msg) {
                loadFail(code, msg);
            }
        });
    }

    @Override
    public void showIn(ViewGroup container) {
        if (splashAd != null) {
            if (container != null) {
                // Posting means the view is added later on the main thread, not before showIn
                // returns.
                MainHandlerUtil.getMainHandler().post(() -> {
                    addSplashView(container);
                });
            } else {
                // The error codes are checked in order: -5008 when no ad is loaded, otherwise
                // -5014 for a null container. Neither is reported when no listener is set.
                if (listener != null) {
                    listener.onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
                }
            }
        } else {
            if (listener != null) {
                listener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    private void addSplashView(ViewGroup container) {
        View splashView = splashAd.getSplashView();
        container.addView(splashView);
    }

    @Override
    public void setSplashAdInteractionListener(AdLoader.SplashAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onError(int code, String message) {
        loadFail(code, message);
    }

    @Override
    public void onSplashAdLoad(TTSplashAd splashAd) {
        this.splashAd = splashAd;
        // Routes the ad's click, show, skip and time-over events to the callbacks below.
        this.splashAd.setSplashInteractionListener(this);
        loadSuccess();
    }

    @Override
    public void onTimeout() {
        // A load timeout is reported as a load failure with code -603.
        loadFail(-603, AdErrorUtil.getErrorMsg(-603));
    }

    @Override
    public void onAdClicked(View view, int type) {
        // The click is recorded even when no listener is set.
        setClick();
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onAdShow(View view, int type) {
        setShow();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onAdSkip() {
        if (listener != null) {
            listener.onSkip();
        }
    }

    @Override
    public void onAdTimeOver() {
        // Countdown end is reported as a close, unlike a user skip, which goes to onSkip.
        if (listener != null) {
            listener.onClose();
        }
    }
}
