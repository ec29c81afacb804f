// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.nativead.api;

public class NativeAd {
    public java.lang.Object destory() { return null; }
    public boolean isNativeExpress() { return false; }
    public void onPause() {  }
    public void onResume() {  }
    public void prepare(com.anythink.nativead.api.ATNativeAdView p0, java.lang.Object p1) {  }
    public void renderAdContainer(com.anythink.nativead.api.ATNativeAdView p0, java.lang.Object p1) {  }
    public void setDislikeCallbackListener(com.anythink.nativead.api.ATNativeDislikeListener p0) {  }
    public void setNativeEventListener(com.anythink.nativead.api.ATNativeEventListener p0) {  }
}
