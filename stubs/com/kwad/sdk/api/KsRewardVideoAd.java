// Stand-in for the Kuaishou ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.kwad.sdk.api;

public class KsRewardVideoAd {
    public double getECPM() { return 0d; }
    public boolean isAdEnable() { return false; }
    public void setRewardAdInteractionListener(com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener p0) {  }
    public void showRewardVideoAd(android.app.Activity p0, java.lang.Object p1) {  }
    public interface RewardAdInteractionListener {
        default void onAdClicked() {  }
        default void onExtraRewardVerify(int p0) {  }
        default void onPageDismiss() {  }
        default void onRewardStepVerify(int p0, int p1) {  }
        default void onRewardVerify() {  }
        default void onVideoPlayEnd() {  }
        default void onVideoPlayError(int p0, int p1) {  }
        default void onVideoPlayStart() {  }
        default void onVideoSkipToEnd(long p0) {  }
    }
}
