package io.dcloud.sdk.core.api;

import android.app.Activity;

/** Stand-in for the host ad SDK's interstitial ad (the host is not rebuilt here). */
public interface InterstitialAd {
    void setInterstitialAdListener(AdLoader.InterstitialAdListener listener);

    void show(Activity activity);

    boolean isValid();
}
