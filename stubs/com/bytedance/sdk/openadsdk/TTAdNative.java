// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

/**
 * Every default load method does nothing and never calls its listener, where the real SDK reports
 * either ads or an error; only StandInAdNative's overrides deliver ads. The listener callbacks
 * default to empty bodies, so an implementer can override just the ones it uses. StandInAdNative
 * never calls the overloads that take bridge.proxy types, so code that overrides only those
 * overloads receives nothing.
 */
public interface TTAdNative {
    default void loadBannerExpressAd(com.bytedance.sdk.openadsdk.AdSlot adSlot, com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener listener) {  }
    default void loadDrawFeedAd(com.bytedance.sdk.openadsdk.AdSlot adSlot, com.bytedance.sdk.openadsdk.TTAdNative.DrawFeedAdListener listener) {  }
    default void loadExpressDrawFeedAd(com.bytedance.sdk.openadsdk.AdSlot adSlot, com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener listener) {  }
    default void loadFeedAd(com.bytedance.sdk.openadsdk.AdSlot adSlot, com.bytedance.sdk.openadsdk.TTAdNative.FeedAdListener listener) {  }
    default void loadFullScreenVideoAd(com.bytedance.sdk.openadsdk.AdSlot adSlot, com.bytedance.sdk.openadsdk.TTAdNative.FullScreenVideoAdListener listener) {  }
    default void loadNativeAd(com.bytedance.sdk.openadsdk.AdSlot adSlot, com.bytedance.sdk.openadsdk.TTAdNative.NativeAdListener listener) {  }
    default void loadNativeExpressAd(com.bytedance.sdk.openadsdk.AdSlot adSlot, com.bytedance.sdk.openadsdk.TTAdNative.NativeExpressAdListener listener) {  }
    default void loadRewardVideoAd(com.bytedance.sdk.openadsdk.AdSlot adSlot, com.bytedance.sdk.openadsdk.TTAdNative.RewardVideoAdListener listener) {  }
    default void loadSplashAd(com.bytedance.sdk.openadsdk.AdSlot adSlot, com.bytedance.sdk.openadsdk.TTAdNative.CSJSplashAdListener listener, int timeout) {  }
    default void loadSplashAd(com.bytedance.sdk.openadsdk.AdSlot adSlot, com.bytedance.sdk.openadsdk.TTAdNative.SplashAdListener listener) {  }
    public interface CSJSplashAdListener {
        default void onSplashLoadFail(com.bytedance.sdk.openadsdk.CSJAdError error) {  }
        default void onSplashLoadFail(com.bytedance.sdk.openadsdk.ad.bridge.proxy.SplashAdErrorImpl error) {  }
        default void onSplashLoadSuccess() {  }
        default void onSplashRenderFail(com.bytedance.sdk.openadsdk.CSJSplashAd splashAd, com.bytedance.sdk.openadsdk.CSJAdError error) {  }
        default void onSplashRenderFail(com.bytedance.sdk.openadsdk.ad.bridge.proxy.SplashRenderAdImpl splashAd, com.bytedance.sdk.openadsdk.ad.bridge.proxy.SplashAdErrorImpl error) {  }
        default void onSplashRenderSuccess(com.bytedance.sdk.openadsdk.CSJSplashAd splashAd) {  }
        default void onSplashRenderSuccess(com.bytedance.sdk.openadsdk.ad.bridge.proxy.SplashRenderAdImpl splashAd) {  }
    }
    public interface DrawFeedAdListener {
        default void onDrawFeedAdLoad(java.util.List<com.bytedance.sdk.openadsdk.TTDrawFeedAd> ads) {  }
        default void onError(int code, java.lang.String message) {  }
    }
    public interface FeedAdListener {
        default void onError(int code, java.lang.String message) {  }
        default void onFeedAdLoad(java.util.List<com.bytedance.sdk.openadsdk.TTFeedAd> ads) {  }
    }
    public interface FullScreenVideoAdListener {
        default void onError(int code, java.lang.String message) {  }
        default void onFullScreenVideoAdLoad(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ad) {  }
        default void onFullScreenVideoAdLoad(com.bytedance.sdk.openadsdk.ad.bridge.proxy.FullScreenVideoAdImpl ad) {  }
        default void onFullScreenVideoCached() {  }
        default void onFullScreenVideoCached(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd ad) {  }
        default void onFullScreenVideoCached(com.bytedance.sdk.openadsdk.ad.bridge.proxy.FullScreenVideoAdImpl ad) {  }
    }
    public interface NativeAdListener {
        default void onError(int code, java.lang.String message) {  }
        default void onNativeAdLoad(java.util.List<com.bytedance.sdk.openadsdk.TTNativeAd> ads) {  }
    }
    public interface NativeExpressAdListener {
        default void onError(int code, java.lang.String message) {  }
        default void onNativeExpressAdLoad(java.util.List<com.bytedance.sdk.openadsdk.TTNativeExpressAd> ads) {  }
    }
    public interface RewardVideoAdListener {
        default void onError(int code, java.lang.String message) {  }
        default void onRewardVideoAdLoad(com.bytedance.sdk.openadsdk.TTRewardVideoAd ad) {  }
        default void onRewardVideoAdLoad(com.bytedance.sdk.openadsdk.ad.bridge.proxy.RewardVideoAdImpl ad) {  }
        default void onRewardVideoCached() {  }
        default void onRewardVideoCached(com.bytedance.sdk.openadsdk.TTRewardVideoAd ad) {  }
        default void onRewardVideoCached(com.bytedance.sdk.openadsdk.ad.bridge.proxy.RewardVideoAdImpl ad) {  }
    }
    public interface SplashAdListener {
        default void onError(int code, java.lang.String message) {  }
        default void onSplashAdLoad(com.bytedance.sdk.openadsdk.TTSplashAd ad) {  }
        default void onTimeout() {  }
    }
}
