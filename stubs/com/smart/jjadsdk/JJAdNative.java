// Stand-in for the express-ad SDK of package com.smart.jjadsdk, which no registry serves: each load hands back one plain ad at once.
package com.smart.jjadsdk;

public class JJAdNative {
    public void destroy() {  }
    public void loadJJExpressBannerAd(com.smart.jjadsdk.JJAdSlot adSlot, android.content.Context context, com.smart.jjadsdk.JJAdNative.JJExpressAdListener listener) { java.util.List<JJExpressAd> l = new java.util.ArrayList<>(); l.add(new JJExpressAd(context)); listener.onJJExpressAdLoaded(l); }
    public void loadJJExpressFeedAd(com.smart.jjadsdk.JJAdSlot adSlot, android.content.Context context, com.smart.jjadsdk.JJAdNative.JJExpressAdListener listener) { java.util.List<JJExpressAd> l = new java.util.ArrayList<>(); l.add(new JJExpressAd(context)); listener.onJJExpressAdLoaded(l); }
    public interface JJExpressAdListener {
        default void onError(int code, java.lang.String message) {  }
        default void onJJExpressAdLoaded(java.util.List<com.smart.jjadsdk.JJExpressAd> ads) {  }
    }
}
