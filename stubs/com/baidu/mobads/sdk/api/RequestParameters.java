// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public class RequestParameters {
    public static class Builder {
        public com.baidu.mobads.sdk.api.RequestParameters.Builder addExtra(java.lang.String p0, java.lang.String p1) { return this; }
        public com.baidu.mobads.sdk.api.RequestParameters build() { return new com.baidu.mobads.sdk.api.RequestParameters(); }
        public com.baidu.mobads.sdk.api.RequestParameters.Builder downloadAppConfirmPolicy(int p0) { return this; }
        public com.baidu.mobads.sdk.api.RequestParameters.Builder setHeight(int p0) { return this; }
        public com.baidu.mobads.sdk.api.RequestParameters.Builder setWidth(int p0) { return this; }
    }
}
