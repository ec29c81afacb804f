// Stand-in for the Baidu Mobads SDK, which no registry serves: one plain splash ad: loadAndShow puts a titled view in the container that reports load, present and click, and dismisses after five seconds.
package com.baidu.mobads.sdk.api;

import standin.StandInAd;

public class SplashAd {
    private final android.app.Activity activity;
    private SplashInteractionListener listener;
    public SplashAd(android.app.Activity splashActivity, java.lang.String adPlaceId, java.lang.Object parameters, com.baidu.mobads.sdk.api.SplashInteractionListener adListener) { activity = splashActivity; listener = adListener; }
    public void destroy() { listener = null; }
    public void loadAndShow(android.view.ViewGroup container) {
        if (listener == null) { return; }
        listener.onADLoaded();
        android.view.View view = StandInAd.view(activity, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdPresent(); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdClick(); } }
        });
        view.postDelayed(new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdDismissed(); } }
        }, 5000);
        container.addView(view, new android.view.ViewGroup.LayoutParams(-1, -1));
    }
    public void setAppSid(java.lang.String appSid) {  }
}
