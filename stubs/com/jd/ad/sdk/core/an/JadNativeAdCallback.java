// Stand-in for the JD ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.jd.ad.sdk.core.an;

public interface JadNativeAdCallback {
    default void nativeAdDidFail(com.jd.ad.sdk.core.an.JadNativeAd ad, com.jd.ad.sdk.model.error.JadError error) {  }
    default void nativeAdDidLoad(com.jd.ad.sdk.core.an.JadNativeAd ad) {  }
}
