// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public class InterstitialAd {
    public InterstitialAd(android.app.Activity p0, java.lang.String p1) {}
    public InterstitialAd() {}
    public void loadAd() {  }
    public void setAppSid(java.lang.String p0) {  }
    public void setListener(com.baidu.mobads.sdk.api.InterstitialAdListener p0) {  }
    public void showAd(android.app.Activity p0) {  }
}
