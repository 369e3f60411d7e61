package com.baidu.mobads.sdk.api;

/** Stand-in for the bd ad SDK's splash callbacks (the ad service is not rebuilt here). */
public interface SplashInteractionListener {
    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onAdClick();

    void onAdDismissed();

    void onAdFailed(String msg);

    void onAdPresent();

    void onLpClosed();
}
