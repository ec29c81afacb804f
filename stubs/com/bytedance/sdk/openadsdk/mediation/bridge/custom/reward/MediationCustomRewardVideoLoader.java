// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

public class MediationCustomRewardVideoLoader {
    /**
     * These call methods have empty bodies here, so nothing reaches the mediation layer, unlike
     * the SDK, which forwards each event to it.
     */
    public void callLoadFail(int code, java.lang.String message) {  }
    public void callLoadSuccess() {  }
    public void callLoadSuccess(double ecpm) {  }
    public void callRewardVideoAdClick() {  }
    public void callRewardVideoAdClosed() {  }
    public void callRewardVideoAdShow() {  }
    public void callRewardVideoComplete() {  }
    public void callRewardVideoError() {  }
    public void callRewardVideoRewardVerify(com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem rewardItem) {  }
    public void callRewardVideoSkippedVideo() {  }
    public int getBiddingType() { return 0; }
    public com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus isReadyCondition() { return null; }
    public void load(android.content.Context context, com.bytedance.sdk.openadsdk.AdSlot adSlot, com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig serviceConfig) {  }
    public void onDestroy() {  }
    public void onPause() {  }
    public void onResume() {  }
    public void receiveBidResult(boolean isWin, double winnerPrice, int loseReason, java.util.Map<java.lang.String,java.lang.Object> extra) {  }
    public void showAd(android.app.Activity activity) {  }
}
