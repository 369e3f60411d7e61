package io.dcloud.sdk.core.entry;

/**
 * Stand-in for the host ad SDK's slot (the host is not rebuilt here): what the host hands each
 * adapter. Sizes are in px, 0 when unset.
 */
public class DCloudAdSlot {
    private String slotId;
    private int width;
    private int height;
    private int count;
    private int orientation;
    private String extra;
    private String userId;

    public String getSlotId() {
        return slotId;
    }

    public DCloudAdSlot setSlotId(String slotId) {
        this.slotId = slotId;
        return this;
    }

    public int getWidth() {
        return width;
    }

    public DCloudAdSlot setWidth(int width) {
        this.width = width;
        return this;
    }

    public int getHeight() {
        return height;
    }

    public DCloudAdSlot setHeight(int height) {
        this.height = height;
        return this;
    }

    public int getCount() {
        return count;
    }

    public DCloudAdSlot setCount(int count) {
        this.count = count;
        return this;
    }

    public int getOrientation() {
        return orientation;
    }

    public DCloudAdSlot setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public String getExtra() {
        return extra;
    }

    public DCloudAdSlot setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public DCloudAdSlot setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
