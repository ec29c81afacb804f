// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {
    default void setDownloadListener(com.bytedance.sdk.openadsdk.TTAppDownloadListener listener) {  }
    default void setFullScreenVideoAdInteractionListener(com.bytedance.sdk.openadsdk.TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener) {  }
    default void showFullScreenVideoAd(android.app.Activity activity, com.bytedance.sdk.openadsdk.TTAdConstant.RitScenes ritScenes, java.lang.Object scenes) {  }
    public interface FullScreenVideoAdInteractionListener {
        default void onAdClose() {  }
        default void onAdShow() {  }
        default void onAdVideoBarClick() {  }
        default void onSkippedVideo() {  }
        default void onVideoComplete() {  }
    }
}
