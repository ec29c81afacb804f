// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.nativ.widget;

public class NativeAdContainer extends android.widget.FrameLayout {
    public NativeAdContainer(android.content.Context p0) { super(p0); }
    public NativeAdContainer(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
}
