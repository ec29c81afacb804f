// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.interstitial;

public class MediationCustomInterstitialLoader {
    public void callInterstitialAdClick() {  }
    public void callInterstitialClosed() {  }
    public void callInterstitialShow() {  }
    public void callLoadFail(int code, java.lang.String message) {  }
    public void callLoadSuccess() {  }
    public void callLoadSuccess(double ecpm) {  }
    public int getBiddingType() { return 0; }
    public void load(android.content.Context context, com.bytedance.sdk.openadsdk.AdSlot adSlot, com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomServiceConfig serviceConfig) {  }
    public void showAd(android.app.Activity activity) {  }
}
