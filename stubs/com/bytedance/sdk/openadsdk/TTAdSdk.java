// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    public static java.lang.String BRANCH = "";
    public static com.bytedance.sdk.openadsdk.TTAdManager getAdManager() { return null; }
    public static void init(android.content.Context p0, com.bytedance.sdk.openadsdk.TTAdConfig p1, com.bytedance.sdk.openadsdk.TTAdSdk.InitCallback p2) {  }
    public interface InitCallback {
        default void fail(int p0, java.lang.String p1) {  }
        default void success() {  }
    }
}
