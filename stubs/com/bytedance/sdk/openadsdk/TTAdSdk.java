// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: init succeeds at once and hands out one ad manager, no network.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static java.lang.String BRANCH = "";
    public static synchronized com.bytedance.sdk.openadsdk.TTAdManager getAdManager() { if (sManager == null) { sManager = new TTAdManager(); } return sManager; }
    private static TTAdManager sManager;
    public static void init(android.content.Context context, com.bytedance.sdk.openadsdk.TTAdConfig config, com.bytedance.sdk.openadsdk.TTAdSdk.InitCallback callback) { getAdManager(); if (callback != null) { callback.success(); } }
    public interface InitCallback {
        default void fail(int code, java.lang.String message) {  }
        default void success() {  }
    }
}
