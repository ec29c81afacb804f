// Stand-in for the Sigmob ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.sigmob.windad.interstitial;

public interface WindInterstitialAdListener {
    default void onInterstitialAdClicked(java.lang.String placementId) {  }
    default void onInterstitialAdClosed(java.lang.String placementId) {  }
    default void onInterstitialAdLoadError(com.sigmob.windad.WindAdError error, java.lang.String placementId) {  }
    default void onInterstitialAdLoadSuccess(java.lang.String placementId) {  }
    default void onInterstitialAdPlayEnd(java.lang.String placementId) {  }
    default void onInterstitialAdPlayError(com.sigmob.windad.WindAdError error, java.lang.String placementId) {  }
    default void onInterstitialAdPlayStart(java.lang.String placementId) {  }
    default void onInterstitialAdPreLoadFail(java.lang.String placementId) {  }
    default void onInterstitialAdPreLoadSuccess(java.lang.String placementId) {  }
}
