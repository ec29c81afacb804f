// Stand-in for the Baidu Mobads SDK, which no registry serves: one plain interstitial: the load is ready at once, showAd opens a full-screen page that reports present, click and dismissal.
package com.baidu.mobads.sdk.api;

import standin.StandInAd;

public class InterstitialAd {
    private InterstitialAdListener listener;
    public InterstitialAd(android.app.Activity activity, java.lang.String adPlaceId) {}
    public void loadAd() { if (listener != null) { listener.onAdReady(); } }
    public void setAppSid(java.lang.String appSid) {  }
    public void setListener(com.baidu.mobads.sdk.api.InterstitialAdListener adListener) { listener = adListener; }
    public void showAd(android.app.Activity activity) {
        StandInAd.page(activity, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdPresent(); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdClick(InterstitialAd.this); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdDismissed(); } }
        });
    }
}
