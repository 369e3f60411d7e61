/*
 * Requests express feed ads for a slot and wraps each returned response in a BDFeedAdEntry. load
 * builds a native manager for the slot id, sets the request width from the slot width and passes
 * this object as the listener. The SDK then calls onNativeLoad with the responses. If it calls
 * onNativeFail or onNoAd instead, both become loadFail with the SDK's code and message.
 */
package io.dcloud.sdk.poly.adapter.bd;

import android.app.Activity;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;

import io.dcloud.sdk.core.entry.DCloudAdSlot;
import io.dcloud.sdk.core.module.BaseAdLoader;
import io.dcloud.sdk.core.module.FeedAdEntry;
import io.dcloud.sdk.core.util.AdErrorUtil;
import io.dcloud.sdk.core.util.AdSizeUtil;

import java.util.ArrayList;
import java.util.List;

public class BDFlowAdLoader extends BaseAdLoader implements BaiduNativeManager.ExpressAdListener {

    public BDFlowAdLoader(DCloudAdSlot slot, Activity activity) {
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
    public void load() {
        BaiduNativeManager baiduNativeManager = new BaiduNativeManager(getActivity(), getSlotId());
        //发送广告请求，加载广告
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The slot width goes through AdSizeUtil.convertSize and is truncated to int before it
        // becomes the requested width.
        int width = (int) AdSizeUtil.convertSize(getSlot().getWidth(), getActivity(), true, true);
        builder.setWidth(width);
        baiduNativeManager.loadExpressAd(builder.build(), this);
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void onNativeFail(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onNativeLoad(List<ExpressResponse> list) {
        // A null or empty response list counts as a failed load, so loadSuccess is never called
        // with no entries.
        if (list == null || list.size() == 0) {
            loadFail(-200000, AdErrorUtil.getErrorMsg(200000));
            return;
        }
        List<FeedAdEntry> entries = new ArrayList<>();
        for (ExpressResponse expressResponse : list) {
            // Each entry shares this loader's slot and activity and receives the slot id;
            // rendering is left to the entry.
            BDFeedAdEntry adEntry = new BDFeedAdEntry(getSlot(), getActivity());
            adEntry.setAdEntry(expressResponse);
            adEntry.setSlotId(getSlotId());
            entries.add(adEntry);
        }
        loadSuccess(entries);
    }

    @Override
    public void onNoAd(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onVideoDownloadFailed() {

    }

    @Override
    public void onVideoDownloadSuccess() {

    }
}
