// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public interface InterstitialAdListener {
    default void onAdClick(com.baidu.mobads.sdk.api.InterstitialAd ad) {  }
    default void onAdDismissed() {  }
    default void onAdFailed(java.lang.String reason) {  }
    default void onAdPresent() {  }
    default void onAdReady() {  }
}
