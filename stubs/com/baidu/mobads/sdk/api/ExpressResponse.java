package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the bd ad SDK's express feed ad (the ad service is not rebuilt here): render()
 * makes a plain view of the requested width, half as high, and exposure is reported when that
 * view is attached to a window. Clicks and dislike choices are the user's doing.
 */
public class ExpressResponse {
    public interface ExpressDislikeListener {
        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();

        void onDislikeWindowShow();
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    private final Context context;
    private final int widthDp;
    private ExpressInteractionListener interactionListener;

    ExpressResponse(Context context, int widthDp) {
        this.context = context;
        this.widthDp = widthDp;
    }

    /**
     * The stub drops the listener, so no dislike callback ever comes; the bd SDK calls it when the
     * user chooses.
     */
    public void setAdDislikeListener(ExpressDislikeListener dislikeListener) {
    }

    public void setInteractionListener(ExpressInteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    public void render() {
        int width = (int) (widthDp * context.getResources().getDisplayMetrics().density);
        View view = new View(context);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new ViewGroup.LayoutParams(width, width / 2));
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                interactionListener.onAdExposed();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        StandInAd.post(() -> interactionListener.onAdRenderSuccess(view, widthDp, widthDp / 2f));
    }
}
