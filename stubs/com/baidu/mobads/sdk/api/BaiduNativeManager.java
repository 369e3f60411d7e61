package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the bd ad SDK's feed ad manager (the ad service is not rebuilt here): a request
 * is answered on the main looper with one ExpressResponse of the requested width, or refused as
 * StandInAd says.
 */
public class BaiduNativeManager {
    public interface ExpressAdListener {
        void onLpClosed();

        void onNativeFail(int code, String msg);

        void onNativeLoad(List<ExpressResponse> list);

        void onNoAd(int code, String msg);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    private final Context context;
    private final String adPlaceId;

    public BaiduNativeManager(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    public void loadExpressAd(RequestParameters parameters, ExpressAdListener listener) {
        StandInAd.post(() -> {
            int code = StandInAd.refusal(adPlaceId);
            if (code == StandInAd.ERROR_NOT_STARTED) {
                listener.onNativeFail(code, StandInAd.message(code));
            } else if (code != 0) {
                listener.onNoAd(code, StandInAd.message(code));
            } else {
                listener.onNativeLoad(Collections.singletonList(new ExpressResponse(context, parameters.width)));
            }
        });
    }
}
