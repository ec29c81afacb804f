// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class TTRewardVideoAd {
    public int getRewardVideoAdType() { return 0; }
    public void setDownloadListener(com.bytedance.sdk.openadsdk.TTAppDownloadListener p0) {  }
    public void setRewardAdInteractionListener(com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener p0) {  }
    public void setRewardPlayAgainInteractionListener(com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener p0) {  }
    public void showRewardVideoAd(android.app.Activity p0) {  }
    public interface RewardAdInteractionListener {
        default void onAdClose() {  }
        default void onAdShow() {  }
        default void onAdVideoBarClick() {  }
        default void onRewardArrived(boolean p0, int p1, android.os.Bundle p2) {  }
        default void onRewardVerify(boolean p0, int p1, java.lang.String p2, int p3, java.lang.String p4) {  }
        default void onSkippedVideo() {  }
        default void onVideoComplete() {  }
        default void onVideoError() {  }
    }
}
