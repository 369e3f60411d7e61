/*
 * Loads and shows a rewarded video ad from the ad SDK, passes on play, reward and close events and
 * takes part in price bidding. load creates the SDK ad with this object as its listener and passes
 * the slot's user id and extra data when they are present. Loading succeeds only in
 * onVideoDownloadSuccess, which parses the eCPM level for bidding. onAdFailed and
 * onVideoDownloadFailed report loadFail with code -1. show checks state and posts the SDK show
 * call to the main thread, and the callbacks then reach the listener from
 * setRewardVideoAdInteractionListener.
 */
package io.dcloud.sdk.poly.adapter.bd;

import android.app.Activity;
import android.text.TextUtils;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.api.RewardVideoAd;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.BaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.MainHandlerUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BDRewardAd extends BaseAdLoader implements RewardVideoAd, com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener {
    public com.baidu.mobads.sdk.api.RewardVideoAd rewardAd;
    public AdLoader.RewardVideoAdInteractionListener listener;

    public BDRewardAd(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void biddingFail(int ecpm, int statisticsEcpm) {
        super.biddingFail(ecpm, statisticsEcpm);
        if (rewardAd != null) {
            // A lost bid sends a fixed code to the SDK; neither price argument is passed on.
            rewardAd.biddingFail("202");
        }
    }

    @Override
    public void biddingSuccess(int ecpm, int statisticsEcpm) {
        super.biddingSuccess(ecpm, statisticsEcpm);
        if (rewardAd != null) {
            // Only the statistics eCPM is reported to the SDK, as a decimal string.
            rewardAd.biddingSuccess(String.valueOf(statisticsEcpm));
        }
    }

    @Override
    public void destroy() {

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
        // setShow runs in onAdShow, so a shown ad stops counting as valid.
        return rewardAd != null && rewardAd.isReady() && !isShow();
    }

    @Override
    public void load() {
        rewardAd = new com.baidu.mobads.sdk.api.RewardVideoAd(getActivity(), getSlotId(), this);
        rewardAd.setDownloadAppConfirmPolicy(1);
        rewardAd.setShowDialogOnSkip(true);
        rewardAd.setUseRewardCountdown(true);
        // The user id and extra data are set only when non-empty; otherwise their setters are
        // never called.
        if (!TextUtils.isEmpty(getSlot().getUserId())) {
            rewardAd.setUserId(getSlot().getUserId());
        }
        if (!TextUtils.isEmpty(getSlot().getExtra())) {
            rewardAd.setExtraInfo(getSlot().getExtra());
        }
        rewardAd.load();
    }

    @Override
    public void onAdClick() {
        setClick();
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onAdClose(float playScale) {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onAdFailed(String msg) {
        loadFail(-1, msg);
    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdShow() {
        setShow();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onAdSkip(float playScale) {
        if (listener != null) {
            listener.onSkip();
        }
    }

    @Override
    public void onRewardVerify(boolean verified) {
        // The reward payload names the provider as "bd" and carries the SDK's verified flag. It is
        // sent even if building it throws, with whatever fields were already set.
        if (listener != null) {
            JSONObject object = new JSONObject();
            try {
                object.put("provider", getType());
                object.put("isValid", verified);
            } catch (JSONException ignored) {
            }
            listener.onReward(object);
        }
    }

    @Override
    public void onVideoDownloadFailed() {
        // A failed video download is a load failure, as in the interstitial adapter.
        loadFail(-1, "缓存物料失败");
    }

    @Override
    public void onVideoDownloadSuccess() {
        if (rewardAd != null) {
            // This parses the same way as the interstitial adapter: "8" gives 8.0 and then 8, and
            // an empty or unparseable level stays -1 for setBiddingECPM.
            String ecpm = rewardAd.getECPMLevel();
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
    public void playCompletion() {
        if (listener != null) {
            listener.onVideoPlayEnd();
        }
    }

    @Override
    public void setRewardVideoAdInteractionListener(AdLoader.RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show(Activity activity) {
        if (isShow()) {
            if (listener != null) {
                listener.onShowError(-5006, AdErrorUtil.getErrorMsg(-5006));
            }
            return;
        }
        // The activity is only checked for null here; showAd calls the SDK without it.
        if (activity == null) {
            if (listener != null) {
                listener.onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
            return;
        }

        if (isValid()) {
            MainHandlerUtil.getMainHandler().post(() -> {
                showAd();
            });
        } else {
            if (listener != null) {
                listener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    private void showAd() {
        rewardAd.show();
    }
}
