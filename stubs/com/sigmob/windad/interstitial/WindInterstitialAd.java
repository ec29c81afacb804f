// Stand-in for the Sigmob ad SDK, which no registry serves: one plain interstitial: the load succeeds at once, show opens a full-screen page that reports play start, click, play end and close.
package com.sigmob.windad.interstitial;

import standin.StandInAd;

public class WindInterstitialAd {
    private final android.app.Activity activity;
    private final String placementId;
    private WindInterstitialAdListener listener;
    private boolean ready;
    public WindInterstitialAd(android.app.Activity adActivity, com.sigmob.windad.interstitial.WindInterstitialAdRequest request) { activity = adActivity; placementId = request.placementId; }
    public void destroy() { ready = false; listener = null; }
    public boolean isReady() { return ready; }
    public void loadAd() {
        ready = true;
        if (listener != null) { listener.onInterstitialAdLoadSuccess(placementId); }
    }
    public void setWindInterstitialAdListener(com.sigmob.windad.interstitial.WindInterstitialAdListener adListener) { listener = adListener; }
    public void show(android.app.Activity showActivity, java.lang.Object options) {
        ready = false;
        StandInAd.page(showActivity != null ? showActivity : activity, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onInterstitialAdPlayStart(placementId); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onInterstitialAdClicked(placementId); } }
        }, new Runnable() {
            @Override public void run() {
                if (listener != null) { listener.onInterstitialAdPlayEnd(placementId); listener.onInterstitialAdClosed(placementId); }
            }
        });
    }
}
