// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.banner2;

public class UnifiedBannerView extends android.widget.FrameLayout {
    public UnifiedBannerView(android.app.Activity p0, java.lang.String p1, com.qq.e.ads.banner2.UnifiedBannerADListener p2, java.util.Map<java.lang.String,java.lang.String> p3) { super(p0); }
    public UnifiedBannerView(android.content.Context p0) { super(p0); }
    public UnifiedBannerView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public void destroy() {  }
    public java.lang.Object loadAD() { return null; }
}
