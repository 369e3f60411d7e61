/*
 * Loads and shows an express interstitial ad from the ad SDK and takes part in price bidding. load
 * creates the SDK ad with this object as its listener. The load counts as a success only in
 * onVideoDownloadSuccess, which records the ad's eCPM level for bidding. onAdFailed, onNoAd and
 * onVideoDownloadFailed report loadFail. show checks state and posts the SDK call to the main
 * thread, and exposure, click and close are passed on to the listener from
 * setInterstitialAdListener.
 */
package io.dcloud.sdk.poly.adapter.bd;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.api.InterstitialAd;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.BaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;

public class BDInterstitialAd extends BaseAdLoader implements InterstitialAd, ExpressInterstitialListener {
    public ExpressInterstitialAd expressAd;
    public AdLoader.InterstitialAdListener listener;

    public BDInterstitialAd(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public String getType() {
        return "bd";
    }

    @Override
    public void init(Activity activity, String appId, String token) {
        BDInit.getInstance().init(activity, appId);
    }

    @Override
    public boolean isValid() {
        // setShow runs in onADExposed, so an ad that has been exposed stops counting as valid.
        return expressAd != null && expressAd.isReady() && !isShow();
    }

    @Override
    public void load() {
        // Each load replaces the previous SDK ad object, so isValid and show act on the latest
        // one.
        expressAd = new ExpressInterstitialAd(getActivity(), getSlotId());
        expressAd.setLoadListener(this);
        expressAd.load();
    }

    @Override
    public void setInterstitialAdListener(AdLoader.InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(Activity activity) {
        // The checks run in order: already shown gives -5006, a null activity gives -5014 and an
        // ad that is not ready gives -5008. Only a valid ad posts to the main handler.
        if (isShow()) {
            if (listener != null) {
                listener.onShowError(-5006, AdErrorUtil.getErrorMsg(-5006));
            }
            return;
        }
        if (activity == null) {
            if (listener != null) {
                listener.onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
            return;
        }

        if (isValid()) {
            MainHandlerUtil.getMainHandler().post(() -> {
                showAd(activity);
            });
        } else {
            if (listener != null) {
                listener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    private void showAd(Activity activity) {
        expressAd.show(activity);
    }

    @Override
    public void onADExposed() {
        setShow();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onADExposureFailed() {
        if (listener != null) {
            // An exposure that fails the SDK's standard is reported as show error -5100 with a
            // fixed message.
            listener.onShowError(-5100, "广告展现标准不达标");
        }
    }

    @Override
    public void onADLoaded() {

    }

    @Override
    public void onAdCacheFailed() {

    }

    @Override
    public void onAdCacheSuccess() {

    }

    @Override
    public void onAdClick() {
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
    public void onAdFailed(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onNoAd(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onVideoDownloadFailed() {
        loadFail(-1, "缓存物料失败");
    }

    @Override
    public void onVideoDownloadSuccess() {
        if (expressAd != null) {
            // The eCPM level arrives as a string: "12.5" parses to 12.5 and is cast to 12. An
            // empty or unparseable value leaves -1, and that value goes to setBiddingECPM.
            String ecpm = expressAd.getECPMLevel();
            float ecpmF = -1;
            if (!TextUtils.isEmpty(ecpm)) {
                try {
                    ecpmF = Float.parseFloat(ecpm);
                } catch (Exception ignored) {
                    try {
                        ecpmF = Integer.parseInt(ecpm);
                    } catch (Exception ignored1) {
                    }
                }
            }
            setBiddingECPM((int) ecpmF);
        }
        loadSuccess();
    }

    @Override
    public void biddingSuccess(int ecpm, int statisticsEcpm) {
        super.biddingSuccess(ecpm, statisticsEcpm);
        if (expressAd != null) {
            // The SDK receives the statistics eCPM as a string, so 350 is sent as "350"; the bid
            // price handed to the superclass is not passed on.
            expressAd.biddingSuccess(String.valueOf(statisticsEcpm));
        }
    }

    @Override
    public void biddingFail(int ecpm, int statisticsEcpm) {
        super.biddingFail(ecpm, statisticsEcpm);
        if (expressAd != null) {
            // A lost bid is reported to the SDK with a fixed code, whatever prices are given.
            expressAd.biddingFail("202");
        }
    }
}
