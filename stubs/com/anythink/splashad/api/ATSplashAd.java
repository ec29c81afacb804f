// Stand-in for the TopOn ad SDK, which no registry serves: one plain splash ad: the load succeeds at once, show puts a titled view in the container that reports show and click and dismisses after five seconds.
package com.anythink.splashad.api;

import standin.StandInAd;

import com.anythink.core.api.ATAdInfo;

public class ATSplashAd {
    private final ATSplashExListener listener;
    private boolean ready;
    public ATSplashAd(android.app.Activity context, java.lang.String placementId, com.anythink.splashad.api.ATSplashExListener adListener, int fetchAdTimeout, java.lang.Object defaultAdSourceConfig) { listener = adListener; }
    public boolean isAdReady() { return ready; }
    public void loadAd() {
        ready = true;
        listener.onAdLoaded(false);
    }
    public void setLocalExtra(java.util.Map<java.lang.String,java.lang.Object> localExtra) {  }
    public void show(android.app.Activity activity, android.view.ViewGroup container) {
        ready = false;
        android.view.View view = StandInAd.view(activity, new Runnable() {
            @Override public void run() { listener.onAdShow(new ATAdInfo()); }
        }, new Runnable() {
            @Override public void run() { listener.onAdClick(new ATAdInfo()); }
        });
        view.postDelayed(new Runnable() {
            @Override public void run() { listener.onAdDismiss(new ATAdInfo(), new ATSplashAdExtraInfo()); }
        }, 5000);
        container.addView(view, new android.view.ViewGroup.LayoutParams(-1, -1));
    }
}
