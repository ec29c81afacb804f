// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.ad;

public class MediationNativeToBannerListener {
    public android.view.View getMediationBannerViewFromNativeAd(com.bytedance.sdk.openadsdk.mediation.ad.IMediationNativeAdInfo nativeAdInfo) { return null; }
}
