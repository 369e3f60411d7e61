package io.dcloud.sdk.core.module;

import android.app.Activity;
import android.view.View;

import io.dcloud.sdk.core.api.AdLoader;
import io.dcloud.sdk.core.entry.DCloudAdSlot;

/**
 * Stand-in for the host ad SDK's feed entry base (the host is not rebuilt here): one loaded feed
 * ad that the host renders and then places through getExpressAdView.
 */
public abstract class FeedAdEntry {
    private final DCloudAdSlot slot;
    private final Activity activity;
    private String slotId;
    private AdLoader.FeedAdInteractionListener listener;
    private boolean shown;
    private boolean clicked;

    public FeedAdEntry(DCloudAdSlot slot, Activity activity) {
        this.slot = slot;
        this.activity = activity;
    }

    public abstract void render();

    public abstract View getExpressAdView(Activity activity);

    public abstract String getType();

    public abstract void destroy();

    public String getSlotId() {
        return slotId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }

    public AdLoader.FeedAdInteractionListener getListener() {
        return listener;
    }

    public void setFeedAdInteractionListener(AdLoader.FeedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setShow() {
        shown = true;
    }

    public void setClick() {
        clicked = true;
    }
}
