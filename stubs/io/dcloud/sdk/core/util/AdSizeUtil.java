package io.dcloud.sdk.core.util;

import android.content.Context;

/** Stand-in for the host ad SDK's size helper (the host is not rebuilt here). */
public class AdSizeUtil {
    /**
     * A size of 0 becomes the screen width when screenWidthWhenZero is set; toDp converts the px
     * size to dp with the display density.
     */
    public static float convertSize(int size, Context context, boolean toDp, boolean screenWidthWhenZero) {
        float px = size == 0 && screenWidthWhenZero ? ScreenUtil.dw(context) : size;
        return toDp ? px / context.getResources().getDisplayMetrics().density : px;
    }
}
