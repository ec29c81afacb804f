// Stand-in for the Kuaishou ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.kwad.sdk.api;

public class KsInterstitialAd {
    public double getECPM() { return 0d; }
    public void setAdInteractionListener(com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener p0) {  }
    public void showInterstitialAd(android.app.Activity p0, com.kwad.sdk.api.KsVideoPlayConfig p1) {  }
    public interface AdInteractionListener {
        default void onAdClicked() {  }
        default void onAdClosed() {  }
        default void onAdShow() {  }
        default void onPageDismiss() {  }
        default void onSkippedAd() {  }
        default void onVideoPlayEnd() {  }
        default void onVideoPlayError(int p0, int p1) {  }
        default void onVideoPlayStart() {  }
    }
}
