// Stand-in for the JJ ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.smart.jjadsdk;

public class JJAdNative {
    public void destroy() {  }
    public void loadJJExpressBannerAd(com.smart.jjadsdk.JJAdSlot p0, android.content.Context p1, com.smart.jjadsdk.JJAdNative.JJExpressAdListener p2) {  }
    public void loadJJExpressFeedAd(com.smart.jjadsdk.JJAdSlot p0, android.content.Context p1, com.smart.jjadsdk.JJAdNative.JJExpressAdListener p2) {  }
    public interface JJExpressAdListener {
        default void onError(int p0, java.lang.String p1) {  }
        default void onJJExpressAdLoaded(java.util.List<com.smart.jjadsdk.JJExpressAd> p0) {  }
    }
}
