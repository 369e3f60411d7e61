package io.dcloud.sdk.core.util;

import android.content.Context;

/** Stand-in for the host ad SDK's screen helper (the host is not rebuilt here): sizes in px. */
public class ScreenUtil {
    public static int dw(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dh(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
