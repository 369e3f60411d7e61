package com.baidu.mobads.sdk.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Stand-in for the bd ad SDK (the ad service is not rebuilt here): what its ad objects share. A
 * request is answered later on the main looper; it fails when the SDK was not started with an app
 * id (ERROR_NOT_STARTED) or the ad place id is empty (ERROR_NO_AD_PLACE). The price the stand-in
 * network quotes is ecpmLevel, which a test or the example sets.
 */
public abstract class StandInAd {
    public static final int ERROR_NOT_STARTED = 10001;
    public static final int ERROR_NO_AD_PLACE = 10002;
    public static String ecpmLevel = "";

    final String adPlaceId;
    private boolean ready;
    private String biddingNotice;

    StandInAd(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** The code that refuses a request for this ad place, or 0 when it goes ahead. */
    static int refusal(String adPlaceId) {
        if (TextUtils.isEmpty(BDAdConfig.startedAppsid)) return ERROR_NOT_STARTED;
        return TextUtils.isEmpty(adPlaceId) ? ERROR_NO_AD_PLACE : 0;
    }

    static String message(int code) {
        return code == ERROR_NOT_STARTED ? "sdk not started with an app id" : "no ad for an empty ad place id";
    }

    public void load() {
        post(() -> {
            int code = refusal(adPlaceId);
            if (code != 0) {
                failed(code, message(code));
            } else {
                ready = true;
                loaded();
            }
        });
    }

    abstract void failed(int code, String msg);

    abstract void loaded();

    public boolean isReady() {
        return ready;
    }

    public String getECPMLevel() {
        return ecpmLevel;
    }

    public void biddingSuccess(String notice) {
        biddingNotice = notice;
    }

    public void biddingFail(String notice) {
        biddingNotice = notice;
    }

    public String getBiddingNotice() {
        return biddingNotice;
    }
}
