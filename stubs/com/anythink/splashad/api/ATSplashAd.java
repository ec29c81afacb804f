// Stand-in for the TopOn ad SDK, which no registry serves: one plain splash ad: the load succeeds at once, show puts a titled view in the container that reports show and click and dismisses after five seconds.
package com.anythink.splashad.api;

import standin.StandInAd;

import com.anythink.core.api.ATAdInfo;

public class ATSplashAd {
    private final ATSplashExListener listener;
    private boolean ready;
    public ATSplashAd(android.app.Activity p0, java.lang.String p1, com.anythink.splashad.api.ATSplashExListener p2, int p3, java.lang.Object p4) { listener = p2; }
    public boolean isAdReady() { return ready; }
    public void loadAd() {
        ready = true;
        listener.onAdLoaded(false);
    }
    public void setLocalExtra(java.util.Map<java.lang.String,java.lang.Object> p0) {  }
    public void show(android.app.Activity p0, android.view.ViewGroup p1) {
        ready = false;
        android.view.View view = StandInAd.view(p0, new Runnable() {
            @Override public void run() { listener.onAdShow(new ATAdInfo()); }
        }, new Runnable() {
            @Override public void run() { listener.onAdClick(new ATAdInfo()); }
        });
        view.postDelayed(new Runnable() {
            @Override public void run() { listener.onAdDismiss(new ATAdInfo(), new ATSplashAdExtraInfo()); }
        }, 5000);
        p1.addView(view, new android.view.ViewGroup.LayoutParams(-1, -1));
    }
}
