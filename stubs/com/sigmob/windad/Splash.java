// Stand-in for the Sigmob ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.sigmob.windad;

public class Splash {
    public static class WindSplashAD {
        public WindSplashAD(android.app.Activity p0, com.sigmob.windad.Splash.WindSplashAdRequest p1, com.sigmob.windad.Splash.WindSplashADListener p2) {}
        public WindSplashAD() {}
        public boolean isReady() { return false; }
        public void loadAdAndShow(java.lang.Object p0) {  }
        public void showAd(java.lang.Object p0) {  }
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
        public WindSplashAdRequest() {}
        public void setDisableAutoHideAd(boolean p0) {  }
        public void setFetchDelay(int p0) {  }
    }
}
