// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.nativead.api;

public class ATNative {
    public ATNative(android.content.Context p0, java.lang.String p1, com.anythink.nativead.api.ATNativeNetworkListener p2) {}
    public ATNative() {}
    public com.anythink.nativead.api.NativeAd getNativeAd() { return null; }
    public void makeAdRequest() {  }
    public void setAdListener(java.lang.Object p0) {  }
    public void setAdSourceStatusListener(java.lang.Object p0) {  }
    public void setLocalExtra(java.util.Map<java.lang.String,java.lang.Object> p0) {  }
}
