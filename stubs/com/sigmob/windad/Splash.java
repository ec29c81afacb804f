// Stand-in for the Sigmob ad SDK, which no registry serves: one plain splash ad: the load succeeds at once and shows a full-screen page that reports present and click, and closes after five seconds or on back.
package com.sigmob.windad;

import standin.StandInAd;

public class Splash {
    public static class WindSplashAD {
        private final android.app.Activity activity;
        private final WindSplashADListener listener;
        private boolean ready;
        public WindSplashAD(android.app.Activity splashActivity, com.sigmob.windad.Splash.WindSplashAdRequest request, com.sigmob.windad.Splash.WindSplashADListener adListener) { activity = splashActivity; listener = adListener; }
        public boolean isReady() { return ready; }
        /**
         * This stub always loads at once and never calls onSplashAdFailToLoad, unlike the real
         * SDK, which requests the ad over the network.
         */
        public void loadAdAndShow(java.lang.Object options) {
            ready = true;
            listener.onSplashAdSuccessLoad();
            if (ready) { showAd(options); }
        }
        public void showAd(java.lang.Object options) {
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
        default void onSplashAdFailToLoad(com.sigmob.windad.WindAdError error, java.lang.String placementId) {  }
        default void onSplashAdSuccessLoad() {  }
        default void onSplashAdSuccessPresent() {  }
        default void onSplashClosed() {  }
    }
    public static class WindSplashAdRequest {
        public WindSplashAdRequest(java.lang.String placementId, java.lang.Object userId, java.lang.Object options) {}
        /**
         * These settings are ignored here.
         */
        public void setDisableAutoHideAd(boolean disableAutoHideAd) {  }
        public void setFetchDelay(int fetchDelay) {  }
    }
}
