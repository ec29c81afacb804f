// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

/**
 * Every builder setter ignores its argument and build returns an empty config, so the app id,
 * debug flag and the other settings have no effect on init.
 */
public class TTAdConfig {
    public static class Builder {
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder allowShowNotify(boolean allowShowNotify) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder appId(java.lang.String appId) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder appName(java.lang.String appName) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig build() { return new com.bytedance.sdk.openadsdk.TTAdConfig(); }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder customController(com.bytedance.sdk.openadsdk.TTCustomController controller) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder debug(boolean debug) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder directDownloadNetworkType(int firstType, int secondType, int thirdType, int fourthType) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder supportMultiProcess(boolean supportMultiProcess) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder themeStatus(int themeStatus) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder titleBarTheme(int titleBarTheme) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder useMediation(boolean useMediation) { return this; }
        public com.bytedance.sdk.openadsdk.TTAdConfig.Builder useTextureView(boolean useTextureView) { return this; }
    }
}
