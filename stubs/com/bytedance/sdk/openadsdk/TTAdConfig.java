// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        /**
         * Every setting is dropped, so the app id and custom controller have no effect here,
         * unlike the SDK.
         */
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder allowShowNotify(boolean p0) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder appId(java.lang.String p0) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder appName(java.lang.String p0) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig build() { return new com.bytedance.sdk.openadsdk.TTAdConfig(); }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder customController(com.bytedance.sdk.openadsdk.TTCustomController p0) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder debug(boolean p0) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder directDownloadNetworkType(int p0, int p1, int p2, int p3) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder supportMultiProcess(boolean p0) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder themeStatus(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder titleBarTheme(int p0) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder useMediation(boolean p0) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder useTextureView(boolean p0) { return this; }
    }
}
