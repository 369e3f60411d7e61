package io.dcloud.sdk.core.api;

import org.json.JSONObject;

/**
 * Stand-in for the host ad SDK's listener interfaces (the host is not rebuilt here): what the
 * adapters report to the host while an ad is shown.
 */
public interface AdLoader {
    interface VideoAdInteractionListener {
        void onShow();

        void onClick();

        void onClose();

        void onSkip();

        void onVideoPlayEnd();

        void onShowError(int code, String msg);
    }

    interface InterstitialAdListener extends VideoAdInteractionListener {
    }

    interface FullScreenVideoAdInteractionListener extends VideoAdInteractionListener {
    }

    interface RewardVideoAdInteractionListener extends VideoAdInteractionListener {
        void onReward(JSONObject reward);
    }

    interface SplashAdInteractionListener {
        void onShow();

        void onClick();

        void onClose();

        void onSkip();

        void onShowError(int code, String msg);
    }

    interface FeedAdInteractionListener {
        void onRenderSuccess();

        void onRenderFail();

        void onShow();

        void onClicked();

        void onClosed(String reason);

        void onShowError();
    }
}
