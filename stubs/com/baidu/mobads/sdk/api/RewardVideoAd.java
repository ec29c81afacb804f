// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public class RewardVideoAd {
    public RewardVideoAd(android.content.Context p0, java.lang.String p1, com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener p2, boolean p3) {}
    public RewardVideoAd() {}
    public boolean isReady() { return false; }
    public void load() {  }
    public void setAppSid(java.lang.String p0) {  }
    public void show() {  }
    public interface RewardVideoAdListener {
        default void onAdClick() {  }
        default void onAdClose(float p0) {  }
        default void onAdFailed(java.lang.String p0) {  }
        default void onAdLoaded() {  }
        default void onAdShow() {  }
        default void onAdSkip(float p0) {  }
        default void onRewardVerify(boolean p0) {  }
        default void onVideoDownloadFailed() {  }
        default void onVideoDownloadSuccess() {  }
        default void playCompletion() {  }
    }
}
