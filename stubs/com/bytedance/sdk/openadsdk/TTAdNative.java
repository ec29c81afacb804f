// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public interface TTAdNative {
    default void loadBannerExpressAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener p1) {  }
    default void loadDrawFeedAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.DrawFeedAdListener p1) {  }
    default void loadExpressDrawFeedAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener p1) {  }
    default void loadFeedAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.FeedAdListener p1) {  }
    default void loadFullScreenVideoAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener p1) {  }
    default void loadNativeAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.NativeAdListener p1) {  }
    default void loadNativeExpressAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener p1) {  }
    default void loadRewardVideoAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener p1) {  }
    default void loadSplashAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener p1, int p2) {  }
    default void loadSplashAd(com.bytedance.sdk.openadsdk.AdSlot p0, com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener p1) {  }
    public interface CSJSplashAdListener {
        default void onSplashLoadFail(com.bytedance.sdk.openadsdk.CSJAdError p0) {  }
        default void onSplashLoadFail(com.bytedance.sdk.openadsdk.ad.bridge.proxy.SplashAdErrorImpl p0) {  }
        default void onSplashLoadSuccess() {  }
        default void onSplashRenderFail(com.bytedance.sdk.openadsdk.CSJSplashAd p0, com.bytedance.sdk.openadsdk.CSJAdError p1) {  }
        default void onSplashRenderFail(com.bytedance.sdk.openadsdk.ad.bridge.proxy.SplashRenderAdImpl p0, com.bytedance.sdk.openadsdk.ad.bridge.proxy.SplashAdErrorImpl p1) {  }
        default void onSplashRenderSuccess(com.bytedance.sdk.openadsdk.CSJSplashAd p0) {  }
        default void onSplashRenderSuccess(com.bytedance.sdk.openadsdk.ad.bridge.proxy.SplashRenderAdImpl p0) {  }
    }
    public interface DrawFeedAdListener {
        default void onDrawFeedAdLoad(java.util.List<com.bytedance.sdk.openadsdk.TTDrawFeedAd> p0) {  }
        default void onError(int p0, java.lang.String p1) {  }
    }
    public interface FeedAdListener {
        default void onError(int p0, java.lang.String p1) {  }
        default void onFeedAdLoad(java.util.List<com.bytedance.sdk.openadsdk.TTFeedAd> p0) {  }
    }
    public interface FullScreenVideoAdListener {
        default void onError(int p0, java.lang.String p1) {  }
        default void onFullScreenVideoAdLoad(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd p0) {  }
        default void onFullScreenVideoAdLoad(com.bytedance.sdk.openadsdk.ad.bridge.proxy.FullScreenVideoAdImpl p0) {  }
        default void onFullScreenVideoCached() {  }
        default void onFullScreenVideoCached(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd p0) {  }
        default void onFullScreenVideoCached(com.bytedance.sdk.openadsdk.ad.bridge.proxy.FullScreenVideoAdImpl p0) {  }
    }
    public interface NativeAdListener {
        default void onError(int p0, java.lang.String p1) {  }
        default void onNativeAdLoad(java.util.List<com.bytedance.sdk.openadsdk.TTNativeAd> p0) {  }
    }
    public interface NativeExpressAdListener {
        default void onError(int p0, java.lang.String p1) {  }
        default void onNativeExpressAdLoad(java.util.List<com.bytedance.sdk.openadsdk.TTNativeExpressAd> p0) {  }
    }
    public interface RewardVideoAdListener {
        default void onError(int p0, java.lang.String p1) {  }
        default void onRewardVideoAdLoad(com.bytedance.sdk.openadsdk.TTRewardVideoAd p0) {  }
        default void onRewardVideoAdLoad(com.bytedance.sdk.openadsdk.ad.bridge.proxy.RewardVideoAdImpl p0) {  }
        default void onRewardVideoCached() {  }
        default void onRewardVideoCached(com.bytedance.sdk.openadsdk.TTRewardVideoAd p0) {  }
        default void onRewardVideoCached(com.bytedance.sdk.openadsdk.ad.bridge.proxy.RewardVideoAdImpl p0) {  }
    }
    public interface SplashAdListener {
        default void onError(int p0, java.lang.String p1) {  }
        default void onSplashAdLoad(com.bytedance.sdk.openadsdk.TTSplashAd p0) {  }
        default void onTimeout() {  }
    }
}
