package com.baidu.mobads.sdk.api;

/** Stand-in for the bd ad SDK's request parameters (the ad service is not rebuilt here). */
public class RequestParameters {
    final int width;

    private RequestParameters(int width) {
        this.width = width;
    }

    public static class Builder {
        private int width;

        /** The width of the express view, in dp. */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters(width);
        }
    }
}
