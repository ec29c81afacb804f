// Stand-in for the JD ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.jd.ad.sdk.imp.banner;

public class JadBanner {
    public JadBanner(android.app.Activity p0, com.jd.ad.sdk.work.JadPlacementParams p1, com.jd.ad.sdk.imp.JadListener p2) {}
    public JadBanner() {}
    public void destroy() {  }
    public void loadAd() {  }
}
