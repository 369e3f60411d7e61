/*
 * Loads and shows one rewarded video ad. load builds the request from the slot before SDK
 * initialization via CSJInit and requests the ad once init succeeds. onRewardVideoCached stores
 * the ad, registers this object for its interaction events and reports loadSuccess. show checks
 * the shown flag, the activity and isValid before asking the SDK to play. Playback, click, close,
 * skip, reward and error events are forwarded to the listener set by
 * setRewardVideoAdInteractionListener.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.api.RewardVideoAd;
import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.BaseAdLoader;
import io.dcloud.sdk.core.util.AdErrorUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CSJRewardAd extends BaseAdLoader implements RewardVideoAd, TTAdNative.RewardVideoAdListener, TTRewardVideoAd.RewardAdInteractionListener {


    public String appId;
    public TTRewardVideoAd rewardVideoAd;
    public AdLoader.RewardVideoAdInteractionListener listener;


    public CSJRewardAd(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void destroy() {
        // destroy only drops the reference. isValid then returns false, and show given an activity
        // reports -5008.
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }

    @Override
    public String getType() {
        return "csj";
    }

    @Override
    public void init(Activity activity, String appId, String ecpm) {
        this.appId = appId;

    }

    @Override
    public boolean isValid() {
        if (rewardVideoAd != null) {
            // Valid means not yet expired and not yet shown; there is no safety margin before the
            // expiry time.
            if (rewardVideoAd.getExpirationTimestamp() > System.currentTimeMillis() && !isShow()) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public void load() {

        // The slot is built before init, and timing starts before init too, so the measured load
        // time includes SDK init. The SDK handle is taken only once init succeeds.
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(getSlotId())
                .setSupportDeepLink(true)
                .setUserID("")
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(720, 1280)
                .setOrientation((getSlot().getOrientation() == 1 ? 1 : 2));
        // The slot's extra string becomes the media extra only when it is non-empty.
        if (!TextUtils.isEmpty(getSlot().getExtra())) {
            builder.setMediaExtra(getSlot().getExtra());
        }
        // The user ID starts empty and is replaced only when the slot has a non-empty one.
        if (!TextUtils.isEmpty(getSlot().getUserId())) {
            builder.setUserID(getSlot().getUserId());
        }
        final AdSlot adSlot = builder.build();
        startLoadTime();
        CSJInit.getInstance().init(getActivity(), appId, new TTAdSdk.InitCallback() {
            @Override
            public void fail(int code, String msg) {
                loadFail(code, msg);
            }

            @Override
            public void success() {
                TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getActivity());
                adNative.loadRewardVideoAd(adSlot, CSJRewardAd.this);
            }
        });
    }

    @Override
    public void onError(int code, String message) {
        loadFail(code, message);
    }

    /**
     * Success is not reported here; the ad is taken only once its video is cached.
     */
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {

    }

    @Override
    public void onRewardVideoCached() {

    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        this.rewardVideoAd = ttRewardVideoAd;
        // Registering this object routes show, click, close, completion, skip, reward and error
        // events through the methods below.
        this.rewardVideoAd.setRewardAdInteractionListener(this);
        loadSuccess();
    }

    @Override
    public void onAdShow() {
        // setShow marks the ad as shown, after which isValid returns false and show fails with
        // -5006.
        setShow();
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void onAdVideoBarClick() {
        setClick();
        if (listener != null) {
            listener.onClick();
        }
    }

    @Override
    public void onAdClose() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void onVideoComplete() {
        if (listener != null) {
            listener.onVideoPlayEnd();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null) {
            listener.onSkip();
        }
    }

    @Override
    public void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMsg) {

        // The reward payload carries only the provider type and whether the SDK verified the
        // reward; amount, name and error details are not passed on.
        if (listener != null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("provider", getType());
                jsonObject.put("isValid", verified);
            } catch (JSONException e) {
            }
            // If put throws, the exception is ignored and the reward is still reported with
            // whatever fields were set.
            listener.onReward(jsonObject);

        }

    }

    @Override
    public void onVideoError() {
        if (listener != null) {
            // A playback error is reported to the listener as a show error with code -5100.
            listener.onShowError(-5100, AdErrorUtil.getErrorMsg(-5100));
        }
    }

    @Override
    public void onRewardArrived(boolean verified, int type, Bundle extra) {

    }

    @Override
    public void setRewardVideoAdInteractionListener(AdLoader.RewardVideoAdInteractionListener rewardVideoAdInteractionListener) {
        this.listener = rewardVideoAdInteractionListener;
    }

    @Override
    public void show(Activity activity) {

        // Checks run in this order: already shown gives -5006, a null activity -5014, and an
        // invalid ad -5008. For example, a shown ad with a null activity reports -5006.
        if (isShow()) {
            if (listener != null) {
                listener.onShowError(-5006, AdErrorUtil.getErrorMsg(-5006));
            }
            return;
        }

        if (activity != null) {
            if (isValid()) {
                // Unlike the full-screen ad, this show call runs directly on the caller's thread
                // rather than being posted to the main handler.
                rewardVideoAd.showRewardVideoAd(activity);
            } else {
                if (listener != null) {
                    listener.onShowError(-5008, AdErrorUtil.getErrorMsg(-5008));
                }
            }
        } else {
            if (listener != null) {
                listener.onShowError(-5014, AdErrorUtil.getErrorMsg(-5014));
            }
        }
    }
}
