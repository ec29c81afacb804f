// Stand-in for the Kuaishou ad SDK, which no registry serves: each load hands back one plain ad at once, no network.
package com.kwad.sdk.api;

public class KsLoadManager {
    /**
     * Each load here calls back synchronously with exactly one ad and never calls onError, unlike
     * the real SDK, which requests ads over the network and answers later.
     */
    public void loadInterstitialAd(com.kwad.sdk.api.KsScene scene, com.kwad.sdk.api.KsLoadManager.InterstitialAdListener listener) {
        java.util.List<KsInterstitialAd> list = new java.util.ArrayList<>();
        list.add(new KsInterstitialAd());
        listener.onRequestResult(list.size());
        listener.onInterstitialAdLoad(list);
    }
    public void loadRewardVideoAd(com.kwad.sdk.api.KsScene scene, com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener listener) {
        java.util.List<KsRewardVideoAd> list = new java.util.ArrayList<>();
        list.add(new KsRewardVideoAd());
        listener.onRewardVideoResult(list);
        listener.onRewardVideoAdLoad(list);
    }
    public void loadSplashScreenAd(com.kwad.sdk.api.KsScene scene, com.kwad.sdk.api.KsLoadManager.SplashScreenAdListener listener) {
        listener.onRequestResult(1);
        listener.onSplashScreenAdLoad(new KsSplashScreenAd());
    }
    public interface InterstitialAdListener {
        default void onError(int code, java.lang.String message) {  }
        default void onInterstitialAdLoad(java.util.List<com.kwad.sdk.api.KsInterstitialAd> adList) {  }
        default void onRequestResult(int adNumber) {  }
    }
    public interface RewardVideoAdListener {
        default void onError(int code, java.lang.String message) {  }
        default void onRewardVideoAdLoad(java.util.List<com.kwad.sdk.api.KsRewardVideoAd> adList) {  }
        default void onRewardVideoResult(java.util.List<com.kwad.sdk.api.KsRewardVideoAd> adList) {  }
    }
    public interface SplashScreenAdListener {
        default void onError(int code, java.lang.String message) {  }
        default void onRequestResult(int adNumber) {  }
        default void onSplashScreenAdLoad(com.kwad.sdk.api.KsSplashScreenAd splashScreenAd) {  }
    }
}
