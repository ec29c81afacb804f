// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.reward;

public class MediationCustomRewardVideoLoader {
    /**
     * Load and play reports reach no listener here, unlike the SDK.
     */
    public void callLoadFail(int p0, java.lang.String p1) {  }
    public void callLoadSuccess() {  }
    public void callLoadSuccess(double p0) {  }
    public void callRewardVideoAdClick() {  }
    public void callRewardVideoAdClosed() {  }
    public void callRewardVideoAdShow() {  }
    public void callRewardVideoComplete() {  }
    public void callRewardVideoError() {  }
    public void callRewardVideoRewardVerify(com.bytedance.sdk.openadsdk.mediation.custom.MediationRewardItem p0) {  }
    public void callRewardVideoSkippedVideo() {  }
    public int getBiddingType() { return 0; }
    public com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus isReadyCondition() { return null; }
    public void load(android.content.Context p0, com.bytedance.sdk.openadsdk.AdSlot p1, com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig p2) {  }
    public void onDestroy() {  }
    public void onPause() {  }
    public void onResume() {  }
    public void receiveBidResult(boolean p0, double p1, int p2, java.util.Map<java.lang.String,java.lang.Object> p3) {  }
    public void showAd(android.app.Activity p0) {  }
}
