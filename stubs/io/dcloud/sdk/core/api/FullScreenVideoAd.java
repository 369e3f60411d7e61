package io.dcloud.sdk.core.api;

import android.app.Activity;

/** Stand-in for the host ad SDK's full-screen video ad (the host is not rebuilt here). */
public interface FullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(AdLoader.FullScreenVideoAdInteractionListener listener);

    void show(Activity activity);

    boolean isValid();
}
