package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the csj ad SDK's express ad (the ad service is not rebuilt here): render() makes a
 * plain view of the express size (a height of 0 becomes half the width) and reports it on the main
 * looper, with onVideoLoad to the video listener; onAdShow comes when the view is attached. Clicks,
 * dislike choices and video pause, resume and end are the user's doing.
 */
public class TTNativeExpressAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);

        void onAdDismiss();
    }

    public interface ExpressVideoAdListener {
        void onClickRetry();

        void onProgressUpdate(long current, long duration);

        void onVideoAdComplete();

        void onVideoAdContinuePlay();

        void onVideoAdPaused();

        void onVideoAdStartPlay();

        void onVideoError(int errorCode, int extraCode);

        void onVideoLoad();
    }

    private final Context context;
    private final float widthDp;
    private final float heightDp;
    private AdInteractionListener interactionListener;
    private ExpressVideoAdListener videoAdListener;
    private View view;

    TTNativeExpressAd(Context context, float widthDp, float heightDp) {
        this.context = context;
        this.widthDp = widthDp;
        this.heightDp = heightDp == 0 ? widthDp / 2 : heightDp;
    }

    public void setExpressInteractionListener(AdInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void setVideoAdListener(ExpressVideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void render() {
        float density = context.getResources().getDisplayMetrics().density;
        View rendered = TTAdSdk.plainView(context, Color.LTGRAY, () -> interactionListener.onAdShow(view, 1));
        rendered.setLayoutParams(new ViewGroup.LayoutParams((int) (widthDp * density), (int) (heightDp * density)));
        view = rendered;
        TTAdSdk.post(() -> {
            interactionListener.onRenderSuccess(rendered, widthDp, heightDp);
            if (videoAdListener != null) {
                videoAdListener.onVideoLoad();
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    public void destroy() {
        view = null;
    }
}
