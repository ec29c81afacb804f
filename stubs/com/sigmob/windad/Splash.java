// Stand-in for the Sigmob ad SDK, which no registry serves: one plain splash ad: the load succeeds at once and shows a full-screen page that reports present and click, and closes after five seconds or on back.
package com.sigmob.windad;

import standin.StandInAd;

public class Splash {
    public static class WindSplashAD {
        private final android.app.Activity activity;
        private final WindSplashADListener listener;
        private boolean ready;
        public WindSplashAD(android.app.Activity p0, com.sigmob.windad.Splash.WindSplashAdRequest p1, com.sigmob.windad.Splash.WindSplashADListener p2) { activity = p0; listener = p2; }
        public boolean isReady() { return ready; }
        public void loadAdAndShow(java.lang.Object p0) {
            ready = true;
            listener.onSplashAdSuccessLoad();
            if (ready) { showAd(p0); }
        }
        public void showAd(java.lang.Object p0) {
            ready = false;
            final android.app.Dialog page = StandInAd.page(activity, new Runnable() {
                @Override public void run() { listener.onSplashAdSuccessPresent(); }
            }, new Runnable() {
                @Override public void run() { listener.onSplashAdClicked(); }
            }, new Runnable() {
                @Override public void run() { listener.onSplashClosed(); }
            });
            StandInAd.played(page, new Runnable() {
                @Override public void run() { page.dismiss(); }
            });
        }
    }
    public interface WindSplashADListener {
        default void onSplashAdClicked() {  }
        default void onSplashAdFailToLoad(com.sigmob.windad.WindAdError p0, java.lang.String p1) {  }
        default void onSplashAdSuccessLoad() {  }
        default void onSplashAdSuccessPresent() {  }
        default void onSplashClosed() {  }
    }
    public static class WindSplashAdRequest {
        public WindSplashAdRequest(java.lang.String p0, java.lang.Object p1, java.lang.Object p2) {}
        public void setDisableAutoHideAd(boolean p0) {  }
        public void setFetchDelay(int p0) {  }
    }
}
