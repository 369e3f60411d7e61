/*
 * Wraps one loaded draw-format express ad. It inherits display, rendering and click handling from
 * CSJFeedAdEntry and adds video playback callbacks, which CSJDrawAdLoader registers on the ad.
 * Playback events reach the app only when the listener is a DrawAdListener; any other listener
 * type gets nothing from these callbacks.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.dcloud.sdk.core.api.DrawAd;
import io.dcloud.sdk.core.entry.DCloudAdSlot;

public class CSJDrawAdEntry extends CSJFeedAdEntry implements DrawAd, TTNativeExpressAd.ExpressVideoAdListener{

    public CSJDrawAdEntry(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void onClickRetry() {

    }

    @Override
    public void onProgressUpdate(long current, long duration) {

    }

    @Override
    public String getType() {
        return "csj";
    }

    @Override
    public void onVideoAdComplete() {
        // Completion maps to onEnd. The instanceof check skips a null listener and keeps a plain
        // feed listener from causing a ClassCastException.
        if (getListener() instanceof DrawAdListener) {
            ((DrawAdListener) getListener()).onEnd();
        }
    }

    @Override
    public void onVideoAdContinuePlay() {
        if (getListener() instanceof DrawAdListener) {
            ((DrawAdListener) getListener()).onResume();
        }
    }

    @Override
    public void onVideoAdPaused() {
        if (getListener() instanceof DrawAdListener) {
            ((DrawAdListener) getListener()).onPause();
        }
    }

    @Override
    public void onVideoAdStartPlay() {

    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {

    }

    @Override
    public void onVideoLoad() {
        // Video load, not onVideoAdStartPlay, is what signals onStart to the listener.
        if (getListener() instanceof DrawAdListener) {
            ((DrawAdListener) getListener()).onStart();
        }
    }
}
