// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public class BDAdConfig {
    public void init() {  }
    public interface BDAdInitListener {
        default void fail() {  }
        default void success() {  }
    }
    public static class Builder {
        public com.baidu.mobads.sdk.api.BDAdConfig build(android.content.Context context) { return new com.baidu.mobads.sdk.api.BDAdConfig(); }
        public com.baidu.mobads.sdk.api.BDAdConfig.Builder setAppName(java.lang.String appName) { return this; }
        public com.baidu.mobads.sdk.api.BDAdConfig.Builder setAppsid(java.lang.String appsid) { return this; }
        public com.baidu.mobads.sdk.api.BDAdConfig.Builder setBDAdInitListener(com.baidu.mobads.sdk.api.BDAdConfig.BDAdInitListener initListener) { return this; }
        public Builder setDialogParams(com.baidu.mobads.sdk.api.BDDialogParams dialogParams) { return this; }
    }
}
