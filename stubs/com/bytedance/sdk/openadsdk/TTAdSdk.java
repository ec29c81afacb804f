// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: init succeeds at once and hands out one ad manager, no network.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static java.lang.String BRANCH = "";
    public static synchronized com.bytedance.sdk.openadsdk.TTAdManager getAdManager() { if (sManager == null) { sManager = new TTAdManager(); } return sManager; }
    private static TTAdManager sManager;
    /**
     * This ignores the config and always succeeds, where the SDK can call fail.
     */
    public static void init(android.content.Context p0, com.bytedance.sdk.openadsdk.TTAdConfig p1, com.bytedance.sdk.openadsdk.TTAdSdk.InitCallback p2) { getAdManager(); if (p2 != null) { p2.success(); } }
    public interface InitCallback {
        default void fail(int p0, java.lang.String p1) {  }
        default void success() {  }
    }
}
