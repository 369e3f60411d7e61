/*
 * Loads draw-format express ads. load first initializes the SDK through CSJInit; on success it
 * builds a request sized from the slot and asks for express draw feed ads with this loader as
 * callback. Each returned ad is wrapped in a CSJDrawAdEntry that also becomes the ad's video
 * listener, and the list goes to loadSuccess. Init failures, SDK errors and empty results go to
 * loadFail.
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

public class CSJDrawAdLoader extends BaseAdLoader implements TTAdNative.NativeExpressAdListener {
    public String appId;

    public CSJDrawAdLoader(DCloudAdSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public String getType() {
        return "csj";
    }

    @Override
    public void init(Activity activity, String appId, String ecpm) {
        // Only the app id is kept, for load to pass to CSJInit; the activity and ecpm arguments
        // are not used here.
        this.appId = appId;
    }

    @Override
    public void load() {

        startLoadTime();
        CSJInit.getInstance().init(getActivity(), appId, new TTAdSdk.InitCallback() {
            @Override
            public void fail(int code, String msg) {
                loadFail(code, msg);
            }

            @Override
            public void success() {

                int adWidth = (int) AdSizeUtil.convertSize(getSlot().getWidth(), getActivity(), true, false);
                int adHeight = (int) AdSizeUtil.convertSize(getSlot().getHeight(), getActivity(), true, false);
                TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(getActivity());
                AdSlot adSlot = new AdSlot.Builder().setAdCount(getSlot().getCount()).setCodeId(getSlotId())
                        .setExpressViewAcceptedSize(adWidth, adHeight).build();

                // startLoadTime runs both before init and again here, right before the request is
                // sent.
                startLoadTime();
                adNative.loadExpressDrawFeedAd(adSlot, CSJDrawAdLoader.this);
            }
        });

    }

    @Override
    public void onError(int code, String message) {
        loadFail(code, message);
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        if (list != null && list.size() != 0) {
            List<FeedAdEntry> entryList = new ArrayList<>();
            for (TTNativeExpressAd ad : list) {

                CSJDrawAdEntry entry = new CSJDrawAdEntry(getSlot(), getActivity());
                entry.setAdEntry(ad);
                // Registering the entry as video listener is what lets its playback callbacks
                // reach a DrawAdListener.
                ad.setVideoAdListener(entry);
                entry.setSlotId(getSlotId());
                entryList.add(entry);
            }

            loadSuccess(entryList);
        } else {
            // A null or empty list counts as a failure, with the message for the code taken from
            // AdErrorUtil.
            loadFail(-20001, AdErrorUtil.getErrorMsg(-20001));
        }
    }
}
