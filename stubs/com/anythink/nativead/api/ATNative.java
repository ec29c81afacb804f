// Stand-in for the TopOn ad SDK, which no registry serves: a request hands one plain template ad to getNativeAd at once, no network.
package com.anythink.nativead.api;

public class ATNative {
    private final ATNativeNetworkListener listener;
    private NativeAd loaded;
    public ATNative(android.content.Context context, java.lang.String placementId, com.anythink.nativead.api.ATNativeNetworkListener networkListener) { listener = networkListener; }
    /** The loaded ad, once; null when none is waiting. */
    public com.anythink.nativead.api.NativeAd getNativeAd() { NativeAd ad = loaded; loaded = null; return ad; }
    public void makeAdRequest() {
        loaded = new NativeAd();
        if (listener != null) { listener.onNativeAdLoaded(); }
    }
    public void setAdListener(java.lang.Object adListener) {  }
    public void setAdSourceStatusListener(java.lang.Object statusListener) {  }
    public void setLocalExtra(java.util.Map<java.lang.String,java.lang.Object> localExtra) {  }
}
