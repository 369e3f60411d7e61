package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * Stand-in for the csj ad SDK's full-screen video (the ad service is not rebuilt here): valid
 * until its expiration timestamp; show reports onAdShow on the main looper. Clicks, skips, the
 * video's end and the close are the user's doing.
 */
public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final long expirationTimestamp;
    private FullScreenVideoAdInteractionListener listener;

    public TTFullScreenVideoAd(long expirationTimestamp) {
        this.expirationTimestamp = expirationTimestamp;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public long getExpirationTimestamp() {
        return expirationTimestamp;
    }

    public void showFullScreenVideoAd(Activity activity) {
        TTAdSdk.post(listener::onAdShow);
    }
}
