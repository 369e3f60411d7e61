package com.bytedance.sdk.openadsdk;

/** Stand-in for the csj ad SDK's dislike dialog callbacks (the ad service is not rebuilt here). */
public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onCancel();

        void onSelected(int position, String value, boolean enforce);

        void onShow();
    }
}
