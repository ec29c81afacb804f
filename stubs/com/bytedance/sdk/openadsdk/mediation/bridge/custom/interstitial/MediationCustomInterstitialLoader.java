// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

public class MediationCustomInterstitialLoader {
    /**
     * Reports here go nowhere, unlike the SDK.
     */
    public void callInterstitialAdClick() {  }
    public void callInterstitialClosed() {  }
    public void callInterstitialShow() {  }
    public void callLoadFail(int p0, java.lang.String p1) {  }
    public void callLoadSuccess() {  }
    public void callLoadSuccess(double p0) {  }
    public int getBiddingType() { return 0; }
    public void load(android.content.Context p0, com.bytedance.sdk.openadsdk.AdSlot p1, com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig p2) {  }
    public void showAd(android.app.Activity p0) {  }
}
