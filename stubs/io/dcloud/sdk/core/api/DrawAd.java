package io.dcloud.sdk.core.api;

/** Stand-in for the host ad SDK's draw ad (the host is not rebuilt here): a feed ad with video. */
public interface DrawAd {
    interface DrawAdListener extends AdLoader.FeedAdInteractionListener {
        void onStart();

        void onPause();

        void onResume();

        void onEnd();
    }
}
