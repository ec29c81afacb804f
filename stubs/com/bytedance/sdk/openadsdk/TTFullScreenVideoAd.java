// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {
    default void setDownloadListener(com.bytedance.sdk.openadsdk.TTAppDownloadListener p0) {  }
    default void setFullScreenVideoAdInteractionListener(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener p0) {  }
    default void showFullScreenVideoAd(android.app.Activity p0, com.bytedance.sdk.openadsdk.TTAdConstant.RitScenes p1, java.lang.Object p2) {  }
    public interface FullScreenVideoAdInteractionListener {
        default void onAdClose() {  }
        default void onAdShow() {  }
        default void onAdVideoBarClick() {  }
        default void onSkippedVideo() {  }
        default void onVideoComplete() {  }
    }
}
