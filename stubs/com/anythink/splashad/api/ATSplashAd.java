// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.splashad.api;

public class ATSplashAd {
    public ATSplashAd(android.app.Activity p0, java.lang.String p1, com.anythink.splashad.api.ATSplashExListener p2, int p3, java.lang.Object p4) {}
    public ATSplashAd() {}
    public boolean isAdReady() { return false; }
    public void loadAd() {  }
    public void setLocalExtra(java.util.Map<java.lang.String,java.lang.Object> p0) {  }
    public void show(android.app.Activity p0, android.view.ViewGroup p1) {  }
}
