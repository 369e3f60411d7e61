package io.dcloud.sdk.core.module;

import android.app.Activity;
import android.os.SystemClock;

import io.dcloud.sdk.core.entry.DCloudAdSlot;

import java.util.List;

/**
 * Stand-in for the host ad SDK's adapter base (the host is not rebuilt here). The host constructs
 * an adapter, sets a LoadListener, then calls init and load; results reach the listener.
 */
public abstract class BaseAdLoader {
    public interface LoadListener {
        /** entries is null for ad kinds that are shown by the loader itself. */
        void onLoaded(List<FeedAdEntry> entries);

        void onFailed(int code, String msg);
    }

    private final DCloudAdSlot slot;
    private final Activity activity;
    private LoadListener loadListener;
    private int biddingECPM = -1;
    private String biddingResult;
    private long loadStartTime;
    private boolean shown;
    private boolean clicked;

    public BaseAdLoader(DCloudAdSlot slot, Activity activity) {
        this.slot = slot;
        this.activity = activity;
    }

    public abstract String getType();

    public abstract void init(Activity activity, String appId, String token);

    public abstract void load();

    public DCloudAdSlot getSlot() {
        return slot;
    }

    public Activity getActivity() {
        return activity;
    }

    public String getSlotId() {
        return slot.getSlotId();
    }

    public void setLoadListener(LoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public void loadSuccess() {
        loadSuccess(null);
    }

    public void loadSuccess(List<FeedAdEntry> entries) {
        if (loadListener != null) {
            loadListener.onLoaded(entries);
        }
    }

    public void loadFail(int code, String msg) {
        if (loadListener != null) {
            loadListener.onFailed(code, msg);
        }
    }

    public void setBiddingECPM(int ecpm) {
        biddingECPM = ecpm;
    }

    public int getBiddingECPM() {
        return biddingECPM;
    }

    public void biddingSuccess(int ecpm, int statisticsEcpm) {
        biddingResult = "success";
    }

    public void biddingFail(int ecpm, int statisticsEcpm) {
        biddingResult = "fail";
    }

    public void startLoadTime() {
        loadStartTime = SystemClock.elapsedRealtime();
    }

    public void setShow() {
        shown = true;
    }

    public boolean isShow() {
        return shown;
    }

    public void setClick() {
        clicked = true;
    }
}
