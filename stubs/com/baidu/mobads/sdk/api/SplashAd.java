// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public class SplashAd {
    public SplashAd(android.app.Activity p0, java.lang.String p1, java.lang.Object p2, com.baidu.mobads.sdk.api.SplashInteractionListener p3) {}
    public SplashAd() {}
    public void destroy() {  }
    public void loadAndShow(android.view.ViewGroup p0) {  }
    public void setAppSid(java.lang.String p0) {  }
}
