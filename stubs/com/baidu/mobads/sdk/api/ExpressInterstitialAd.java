package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the bd ad SDK's interstitial ad (the ad service is not rebuilt here): loaded,
 * cached, then video downloaded; show reports exposure.
 */
public class ExpressInterstitialAd extends StandInAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        super(adPlaceId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    void failed(int code, String msg) {
        if (code == ERROR_NO_AD_PLACE) {
            listener.onNoAd(code, msg);
        } else {
            listener.onAdFailed(code, msg);
        }
    }

    @Override
    void loaded() {
        listener.onADLoaded();
        listener.onAdCacheSuccess();
        listener.onVideoDownloadSuccess();
    }

    public void show(Activity activity) {
        post(listener::onADExposed);
    }
}
