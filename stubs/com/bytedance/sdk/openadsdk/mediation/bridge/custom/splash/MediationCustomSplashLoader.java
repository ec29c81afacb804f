// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.splash;

public class MediationCustomSplashLoader {
    public void callLoadFail(int code, java.lang.String message) {  }
    public void callLoadSuccess() {  }
    public void callLoadSuccess(double ecpm) {  }
    public void callSplashAdClicked() {  }
    public void callSplashAdDismiss() {  }
    public void callSplashAdShow() {  }
    public void callSplashAdSkip() {  }
    public int getBiddingType() { return 0; }
    public com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus isReadyCondition() { return null; }
    public void load(android.content.Context context, com.bytedance.sdk.openadsdk.AdSlot adSlot, com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig serviceConfig) {  }
    public void showAd(android.view.ViewGroup container) {  }
}
