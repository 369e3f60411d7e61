package io.dcloud.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the host ad SDK's main-thread handler (the host is not rebuilt here). */
public class MainHandlerUtil {
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
