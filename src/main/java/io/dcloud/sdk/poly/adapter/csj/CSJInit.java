package io.dcloud.sdk.poly.adapter.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Initialises the csj SDK before a load; once it is initialised the callback succeeds at once.
 */
public class CSJInit {
    private static final CSJInit instance = new CSJInit();

    public static CSJInit getInstance() {
        return instance;
    }

    public void init(Context context, String appId, TTAdSdk.InitCallback callback) {
        // Once the SDK reports success, the callback runs at once on this thread and no second
        // init is made.
        if (TTAdSdk.isInitSuccess()) {
            callback.success();
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(appId).build(), callback);
    }
}
