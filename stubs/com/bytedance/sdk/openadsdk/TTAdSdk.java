package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the csj ad SDK's entry point (the ad service is not rebuilt here): init answers on
 * the main looper, failing with ERROR_NO_APP_ID for an empty app id. There is no ad manager
 * before init succeeds.
 */
public class TTAdSdk {
    public static final int ERROR_NO_APP_ID = 4000;

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static boolean initSuccess;

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** A plain view of the given colour that runs onAttached each time it is attached to a window. */
    static View plainView(Context context, int color, Runnable onAttached) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onAttached.run();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        post(() -> {
            if (TextUtils.isEmpty(config.appId)) {
                callback.fail(ERROR_NO_APP_ID, "app id is empty");
            } else {
                initSuccess = true;
                callback.success();
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static TTAdManager getAdManager() {
        return initSuccess ? new TTAdManager() : null;
    }
}
