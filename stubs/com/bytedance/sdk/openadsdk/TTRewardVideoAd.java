package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for the csj ad SDK's reward video (the ad service is not rebuilt here): valid until its
 * expiration timestamp; show reports onAdShow on the main looper. Clicks, skips, the video's end or
 * error, the reward and the close are the user's doing.
 */
public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();

        void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMsg);

        void onVideoError();

        void onRewardArrived(boolean verified, int type, Bundle extra);
    }

    private final long expirationTimestamp;
    private RewardAdInteractionListener listener;

    public TTRewardVideoAd(long expirationTimestamp) {
        this.expirationTimestamp = expirationTimestamp;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void showRewardVideoAd(Activity activity) {
        TTAdSdk.post(listener::onAdShow);
    }
}
