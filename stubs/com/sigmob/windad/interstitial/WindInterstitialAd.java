// Stand-in for the Sigmob ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.sigmob.windad.interstitial;

public class WindInterstitialAd {
    public WindInterstitialAd(android.app.Activity p0, com.sigmob.windad.interstitial.WindInterstitialAdRequest p1) {}
    public WindInterstitialAd() {}
    public void destroy() {  }
    public boolean isReady() { return false; }
    public void loadAd() {  }
    public void setWindInterstitialAdListener(com.sigmob.windad.interstitial.WindInterstitialAdListener p0) {  }
    public void show(android.app.Activity p0, java.lang.Object p1) {  }
}
