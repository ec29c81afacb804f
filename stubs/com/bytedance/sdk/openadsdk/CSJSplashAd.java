// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public interface CSJSplashAd {
    default android.view.View getSplashView() { return null; }
    default void setSplashAdListener(com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener p0) {  }
    default void showSplashView(android.view.ViewGroup p0) {  }
    public interface SplashAdListener {
        default void onSplashAdClick(com.bytedance.sdk.openadsdk.CSJSplashAd p0) {  }
        default void onSplashAdClose(com.bytedance.sdk.openadsdk.CSJSplashAd p0, int p1) {  }
        default void onSplashAdShow(com.bytedance.sdk.openadsdk.CSJSplashAd p0) {  }
    }
}
