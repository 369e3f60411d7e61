package io.dcloud.sdk.core.api;

import android.view.ViewGroup;

/** Stand-in for the host ad SDK's splash ad (the host is not rebuilt here). */
public interface SplashAd {
    void setSplashAdInteractionListener(AdLoader.SplashAdInteractionListener listener);

    void showIn(ViewGroup container);

    boolean isValid();
}
