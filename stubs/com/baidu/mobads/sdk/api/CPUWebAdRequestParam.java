// Stand-in for the Baidu Mobads SDK, which no registry serves: the request parameters of a novel content unit.
package com.baidu.mobads.sdk.api;

public final class CPUWebAdRequestParam {
    public final String customUserId;
    public final String subChannelId;

    private CPUWebAdRequestParam(Builder builder) {
        this.customUserId = builder.customUserId;
        this.subChannelId = builder.subChannelId;
    }

    public static final class Builder {
        private String customUserId;
        private String subChannelId;

        public Builder setCustomUserId(String customUserId) {
            this.customUserId = customUserId;
            return this;
        }

        public Builder setSubChannelId(String subChannelId) {
            this.subChannelId = subChannelId;
            return this;
        }

        public CPUWebAdRequestParam build() {
            return new CPUWebAdRequestParam(this);
        }
    }
}
