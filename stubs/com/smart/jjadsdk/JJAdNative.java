// Stand-in for the express-ad SDK of package com.smart.jjadsdk, which no registry serves: each load hands back one plain ad at once.
package com.smart.jjadsdk;

public class JJAdNative {
    public void destroy() {  }
    public void loadJJExpressBannerAd(com.smart.jjadsdk.JJAdSlot p0, android.content.Context p1, com.smart.jjadsdk.JJAdNative.JJExpressAdListener p2) { java.util.List<JJExpressAd> l = new java.util.ArrayList<>(); l.add(new JJExpressAd(p1)); p2.onJJExpressAdLoaded(l); }
    public void loadJJExpressFeedAd(com.smart.jjadsdk.JJAdSlot p0, android.content.Context p1, com.smart.jjadsdk.JJAdNative.JJExpressAdListener p2) { java.util.List<JJExpressAd> l = new java.util.ArrayList<>(); l.add(new JJExpressAd(p1)); p2.onJJExpressAdLoaded(l); }
    public interface JJExpressAdListener {
        default void onError(int p0, java.lang.String p1) {  }
        default void onJJExpressAdLoaded(java.util.List<com.smart.jjadsdk.JJExpressAd> p0) {  }
    }
}
