/*
 * Loads feed express ads for a slot. load initializes the SDK through CSJInit, then builds a
 * request with the slot id, slot count and converted slot width, and asks for native express ads
 * with this loader as callback. Results arrive in onNativeExpressAdLoad, which wraps each ad in a
 * CSJFeedAdEntry and hands the list to loadSuccess. Init failure, SDK errors and empty results go
 * to loadFail.
 */
package io.dcloud.sdk.poly.adapter.csj;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.BaseAdLoader;
import io.dcloud.sdk.core.module.FeedAdEntry;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.AdSizeUtil;

import java.util.ArrayList;
import java.util.List;

public class CSJFlowAdLoader extends BaseAdLoader implements TTAdNative.NativeExpressAdListener {

    public String appId;
    public CSJFlowAdLoader(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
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
    public void load() {


        // Unlike the draw loader, timing starts only after init succeeds, so the measured load
        // time leaves out SDK initialization.
        CSJInit.getInstance().init(getActivity(), appId, new TTAdSdk.InitCallback() {
            @Override
            public void fail(int code, String msg) {
                loadFail(code, msg);
            }

            @Override
            public void success() {

                TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getActivity());
                int expressViewWidth = (int) AdSizeUtil.convertSize(getSlot().getWidth(), getActivity(), true, true);
                // height 0 lets the template adapt its height
                AdSlot adSlot = new AdSlot.Builder().setCodeId(getSlotId()).setSupportDeepLink(true)
                        .setImageAcceptedSize(640, 320).setAdCount(getSlot().getCount()).setExpressViewAcceptedSize(expressViewWidth, 0).build();
                startLoadTime();
                adNative.loadNativeExpressAd(adSlot, CSJFlowAdLoader.this);
            }
        });
    }

    @Override
    public void onError(int code, String message) {
        loadFail(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {

        if (list != null && list.size() > 0) {
            List<FeedAdEntry> entryList = new ArrayList<>();

            for (TTNativeExpressAd ad : list) {

                // These entries are not set as video listeners, so they get no playback callbacks.
                CSJFeedAdEntry entry = new CSJFeedAdEntry(getSlot(), getActivity());
                entry.setAdEntry(ad);
                entry.setSlotId(getSlotId());
                entryList.add(entry);
            }

            loadSuccess(entryList);
        } else {
            // A null or empty list is a failure; AdErrorUtil supplies the message for the code.
            loadFail(-20001, AdErrorUtil.getErrorMsg(-20001));
        }

    }


}
