package io.dcloud.sdk.core.api;

import android.app.Activity;

/** Stand-in for the host ad SDK's reward video ad (the host is not rebuilt here). */
public interface RewardVideoAd {
    void setRewardVideoAdInteractionListener(AdLoader.RewardVideoAdInteractionListener listener);

    void show(Activity activity);

    boolean isValid();

    void destroy();
}
