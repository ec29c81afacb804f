// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.banner.api;

public class ATBannerView extends android.widget.FrameLayout {
    public ATBannerView(android.content.Context p0) { super(p0); }
    public ATBannerView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public void destroy() {  }
    public void loadAd() {  }
    public void setBannerAdListener(com.anythink.banner.api.ATBannerExListener p0) {  }
    public void setLocalExtra(java.util.Map<java.lang.String,java.lang.Object> p0) {  }
    public void setPlacementId(java.lang.String p0) {  }
}
