// Stand-in for the TopOn ad SDK, which no registry serves: a request hands one plain template ad to getNativeAd at once, no network.
package com.anythink.nativead.api;

public class ATNative {
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;
    public ATNative(android.content.Context p0, java.lang.String p1, com.anythink.nativead.api.ATNativeNetworkListener p2) { listener = p2; }
    /** The loaded ad, once; null when none is waiting. */
    public com.anythink.nativead.api.NativeAd getNativeAd() { NativeAd ad = loaded; loaded = null; return ad; }
    public void makeAdRequest() {
        loaded = new NativeAd();
        if (listener != null) { listener.onNativeAdLoaded(); }
    }
    public void setAdListener(java.lang.Object p0) {  }
    public void setAdSourceStatusListener(java.lang.Object p0) {  }
    public void setLocalExtra(java.util.Map<java.lang.String,java.lang.Object> p0) {  }
}
