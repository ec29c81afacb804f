// Stand-in for the JD ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.jd.ad.sdk.core.an;

public class JadNativeAd {
    public void destroy() {  }
    public java.util.List<com.jd.ad.sdk.core.an.JadMaterialData> getDataList() { return null; }
    public static android.graphics.Bitmap getLogo() { return null; }
    public void registerNativeView(android.app.Activity p0, android.view.ViewGroup p1, java.util.List<android.view.View> p2, java.util.List<android.view.View> p3, com.jd.ad.sdk.core.an.JadNativeAdInteractionListener p4) {  }
}
