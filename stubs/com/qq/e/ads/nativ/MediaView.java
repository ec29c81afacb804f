// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.nativ;

public class MediaView extends android.widget.FrameLayout {
    public MediaView(android.content.Context p0) { super(p0); }
    public MediaView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
}
