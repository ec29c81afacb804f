// Stand-in for the JD ad SDK, which no registry serves: each native load hands back one plain ad at once, no network.
package com.jd.ad.sdk;

public class JadNative {
    public static com.jd.ad.sdk.JadNative getInstance() { if (sInstance == null) { sInstance = new JadNative(); } return sInstance; }
    public void loadBannerAd(android.app.Activity activity, com.jd.ad.sdk.model.JadNativeSlot slot, com.jd.ad.sdk.core.an.JadNativeAdCallback callback) { callback.nativeAdDidLoad(new com.jd.ad.sdk.core.an.JadNativeAd()); }
    public void loadFeedAd(android.app.Activity activity, com.jd.ad.sdk.model.JadNativeSlot slot, com.jd.ad.sdk.core.an.JadNativeAdCallback callback) { callback.nativeAdDidLoad(new com.jd.ad.sdk.core.an.JadNativeAd()); }
    private static JadNative sInstance;
}
