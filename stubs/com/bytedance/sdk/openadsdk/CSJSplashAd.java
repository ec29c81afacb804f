// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public interface CSJSplashAd {
    default android.view.View getSplashView() { return null; }
    default void setSplashAdListener(com.bytedance.sdk.openadsdk.CSJSplashAd.SplashAdListener listener) {  }
    default void showSplashView(android.view.ViewGroup container) {  }
    public interface SplashAdListener {
        default void onSplashAdClick(com.bytedance.sdk.openadsdk.CSJSplashAd splashAd) {  }
        default void onSplashAdClose(com.bytedance.sdk.openadsdk.CSJSplashAd splashAd, int closeType) {  }
        default void onSplashAdShow(com.bytedance.sdk.openadsdk.CSJSplashAd splashAd) {  }
    }
}
