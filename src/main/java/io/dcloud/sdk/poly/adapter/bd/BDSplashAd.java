/*
 * Loads a splash ad from the ad SDK, takes part in price bidding and shows the ad inside a
 * container the caller supplies. load creates the SDK ad with this object as its listener and
 * calls startLoadTime before the request. The load succeeds in onAdCacheSuccess, which records the
 * eCPM level, and fails through onAdCacheFailed or onAdFailed. showIn checks the container and
 * readiness and posts the show to the main thread. Presentation, click and dismissal are passed on
 * to the listener from setSplashAdInteractionListener.
 */
package io.dcloud.sdk.poly.adapter.bd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashInteractionListener;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.api.SplashAd;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.BaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;

public class BDSplashAd extends BaseAdLoader implements SplashAd, SplashInteractionListener {
    public com.baidu.mobads.sdk.api.SplashAd splashAd;
    public AdLoader.SplashAdInteractionListener listener;

    public BDSplashAd(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public String getType() {
        return "bd";
    }

    @Override
    public void init(Activity activity, String appId, String token) {
        BDInit.getInstance().init(activity, appId);
    }

    @Override
    public boolean isValid() {
        // Validity depends only on the SDK's readiness; unlike the interstitial and reward
        // adapters, it does not consult isShow.
        return splashAd != null && splashAd.isReady();
    }

    @Override
    public void load() {
        splashAd = new com.baidu.mobads.sdk.api.SplashAd(getActivity(), getSlotId(), this);
        startLoadTime();
        splashAd.load();
    }

    @Override
    public void onADLoaded() {

    }

    @Override
    public void onAdCacheFailed() {
        loadFail(-1, "缓存物料失败");
    }

    @Override
    public void onAdCacheSuccess() {
        if (splashAd != null) {
            // As in the other adapters, "30.5" becomes 30, and an empty or unparseable level stays
            // -1 before setBiddingECPM.
            String ecpm = splashAd.getECPMLevel();
            float ecpmF = -1;
            if (!TextUtils.isEmpty(ecpm)) {
                try {
                    ecpmF = Float.parseFloat(ecpm);
                } catch (Exception ignored) {
                    try {
                        ecpmF = Integer.parseInt(ecpm);
                    } catch (Exception ignored1) {
                    }
                }
            }
            setBiddingECPM((int) ecpmF);
        }
        loadSuccess();
    }

    @Override
    public void onAdClick() {
        setClick();
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onAdFailed(String msg) {
        loadFail(-1, msg);
    }

    @Override
    public void onAdPresent() {
        // Presenting marks the ad as shown before the listener hears onShow.
        setShow();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void biddingSuccess(int ecpm, int statisticsEcpm) {
        super.biddingSuccess(ecpm, statisticsEcpm);
        if (splashAd != null) {
            // The SDK receives the statistics eCPM as a decimal string; the bid price goes only to
            // the superclass.
            splashAd.biddingSuccess(String.valueOf(statisticsEcpm));
        }
    }

    @Override
    public void biddingFail(int ecpm, int statisticsEcpm) {
        super.biddingFail(ecpm, statisticsEcpm);
        if (splashAd != null) {
            // A lost bid sends a fixed code to the SDK, whatever prices are given.
            splashAd.biddingFail("202");
        }
    }

    @Override
    public void setSplashAdInteractionListener(AdLoader.SplashAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showIn(ViewGroup adContainer) {
        // A null container gives -5014 and an ad that is not ready gives -5008. Only a valid ad
        // posts showAd to the main handler, and the container is captured for that later call.
        if (adContainer == null) {
            if (listener != null) {
                listener.onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        if (isValid()) {
            MainHandlerUtil.getMainHandler().post(() -> {
                showAd(adContainer);
            });
        } else {
            if (listener != null) {
                listener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    private void showAd(ViewGroup adContainer) {
        splashAd.show(adContainer);
    }
}
