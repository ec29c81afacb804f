// Stand-in for the JD ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.jd.ad.sdk.core.an;

public interface JadNativeAdInteractionListener {
    default void nativeAdBecomeVisible(com.jd.ad.sdk.core.an.JadNativeAd ad) {  }
    default void nativeAdDidClick(com.jd.ad.sdk.core.an.JadNativeAd ad, android.view.View view) {  }
    default void nativeAdDidClose(com.jd.ad.sdk.core.an.JadNativeAd ad, android.view.View view) {  }
}
