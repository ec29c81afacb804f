// Stand-in for the Baidu Mobads SDK, which no registry serves: one plain interstitial: the load is ready at once, showAd opens a full-screen page that reports present, click and dismissal.
package com.baidu.mobads.sdk.api;

import standin.StandInAd;

public class InterstitialAd {
    private InterstitialAdListener listener;
    public InterstitialAd(android.app.Activity p0, java.lang.String p1) {}
    public void loadAd() { if (listener != null) { listener.onAdReady(); } }
    public void setAppSid(java.lang.String p0) {  }
    public void setListener(com.baidu.mobads.sdk.api.InterstitialAdListener p0) { listener = p0; }
    public void showAd(android.app.Activity p0) {
        StandInAd.page(p0, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdPresent(); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdClick(InterstitialAd.this); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdDismissed(); } }
        });
    }
}
