// Stand-in for the Kuaishou ad SDK, which no registry serves: each load hands back one plain ad at once, no network.
package com.kwad.sdk.api;

public class KsLoadManager {
    /**
     * Calls back before returning, unlike the real SDK, which loads over the network and answers
     * later.
     */
    public void loadInterstitialAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.InterstitialAdListener p1) {
        java.util.List<KsInterstitialAd> list = new java.util.ArrayList<>();
        list.add(new KsInterstitialAd());
        p1.onRequestResult(list.size());
        p1.onInterstitialAdLoad(list);
    }
    public void loadRewardVideoAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener p1) {
        java.util.List<KsRewardVideoAd> list = new java.util.ArrayList<>();
        list.add(new KsRewardVideoAd());
        p1.onRewardVideoResult(list);
        p1.onRewardVideoAdLoad(list);
    }
    public void loadSplashScreenAd(com.kwad.sdk.api.KsScene p0, com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener p1) {
        p1.onRequestResult(1);
        p1.onSplashScreenAdLoad(new KsSplashScreenAd());
    }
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
