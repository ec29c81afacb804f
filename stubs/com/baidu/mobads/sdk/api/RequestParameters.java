// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public com.baidu.mobads.sdk.api.RequestParameters.Builder addExtra(java.lang.String key, java.lang.String value) { return this; }
        public com.baidu.mobads.sdk.api.RequestParameters build() { return new com.baidu.mobads.sdk.api.RequestParameters(); }
        public com.baidu.mobads.sdk.api.RequestParameters.Builder downloadAppConfirmPolicy(int policy) { return this; }
        public com.baidu.mobads.sdk.api.RequestParameters.Builder setHeight(int height) { return this; }
        public com.baidu.mobads.sdk.api.RequestParameters.Builder setWidth(int width) { return this; }
    }
}
