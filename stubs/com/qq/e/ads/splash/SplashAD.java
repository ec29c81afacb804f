// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.splash;

public class SplashAD {
    public SplashAD(android.app.Activity p0, java.lang.String p1, com.qq.e.ads.splash.SplashADListener p2, int p3) {}
    public SplashAD() {}
    public void fetchAndShowIn(android.view.ViewGroup p0) {  }
    public void setLoadAdParams(com.qq.e.comm.constants.LoadAdParams p0) {  }
}
