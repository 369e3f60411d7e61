package io.dcloud.sdk.poly.adapter.bd;

import android.content.Context;

import com.baidu.mobads.sdk.api.BDAdConfig;

/**
 * Starts the bd SDK once per app id; the adapters call it from init().
 */
public class BDInit {
    private static final BDInit instance = new BDInit();
    private String appId;

    public static BDInit getInstance() {
        return instance;
    }

    public void init(Context context, String appId) {
        // A repeated call with the same app id returns early; a null or different id starts the
        // SDK again.
        if (appId != null && appId.equals(this.appId)) {
            return;
        }
        this.appId = appId;
        new BDAdConfig.Builder().setAppsid(appId).build(context).init();
    }
}
