package com.baidu.mobads.sdk.api;

import android.content.Context;

/**
 * Stand-in for the bd ad SDK's start-up config (the ad service is not rebuilt here): init()
 * starts the stand-in network with the app id, which every later request needs.
 */
public class BDAdConfig {
    static String startedAppsid;

    private final String appsid;

    private BDAdConfig(String appsid) {
        this.appsid = appsid;
    }

    public void init() {
        startedAppsid = appsid;
    }

    public static class Builder {
        private String appsid;

        public Builder setAppsid(String appsid) {
            this.appsid = appsid;
            return this;
        }

        public BDAdConfig build(Context context) {
            return new BDAdConfig(appsid);
        }
    }
}
