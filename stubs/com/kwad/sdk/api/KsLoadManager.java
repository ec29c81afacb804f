// Stand-in for the Kuaishou ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.kwad.sdk.api;

public class KsLoadManager {
    public void loadInterstitialAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.InterstitialAdListener p1) {  }
    public void loadRewardVideoAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener p1) {  }
    public void loadSplashScreenAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener p1) {  }
    public interface InterstitialAdListener {
        default void onError(int p0, java.lang.String p1) {  }
        default void onInterstitialAdLoad(java.util.List<com.kwad.sdk.api.KsInterstitialAd> p0) {  }
        default void onRequestResult(int p0) {  }
    }
    public interface RewardVideoAdListener {
        default void onError(int p0, java.lang.String p1) {  }
        default void onRewardVideoAdLoad(java.util.List<com.kwad.sdk.api.KsRewardVideoAd> p0) {  }
        default void onRewardVideoResult(java.util.List<com.kwad.sdk.api.KsRewardVideoAd> p0) {  }
    }
    public interface SplashScreenAdListener {
        default void onError(int p0, java.lang.String p1) {  }
        default void onRequestResult(int p0) {  }
        default void onSplashScreenAdLoad(com.kwad.sdk.api.KsSplashScreenAd p0) {  }
    }
}
