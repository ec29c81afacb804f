// Stand-in for the Kuaishou ad SDK, which no registry serves: one plain interstitial shown as a full-screen page that reports show, click and close.
package com.kwad.sdk.api;

import standin.StandInAd;

public class KsInterstitialAd {
    private AdInteractionListener listener;
    public double getECPM() { return 0d; }
    public void setAdInteractionListener(com.kwad.sdk.api.KsInterstitialAd.AdInteractionListener interactionListener) { listener = interactionListener; }
    /**
     * This stub ignores videoPlayConfig and shows a plain page at once, unlike the real SDK, which
     * applies the config to its video.
     */
    public void showInterstitialAd(android.app.Activity activity, com.kwad.sdk.api.KsVideoPlayConfig videoPlayConfig) {
        StandInAd.page(activity, new Runnable() {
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
        default void onVideoPlayError(int code, int extra) {  }
        default void onVideoPlayStart() {  }
    }
}
