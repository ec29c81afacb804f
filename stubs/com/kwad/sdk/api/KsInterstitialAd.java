// Stand-in for the Kuaishou ad SDK, which no registry serves: one plain interstitial shown as a full-screen page that reports show, click and close.
package com.kwad.sdk.api;

import standin.StandInAd;

public class KsInterstitialAd {
    private AdInteractionListener listener;
    public double getECPM() { return 0d; }
    public void setAdInteractionListener(com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener p0) { listener = p0; }
    public void showInterstitialAd(android.app.Activity p0, com.kwad.sdk.api.KsVideoPlayConfig p1) {
        StandInAd.page(p0, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdShow(); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdClicked(); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onPageDismiss(); } }
        });
    }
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
