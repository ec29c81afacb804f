// Stand-in for the PLB ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.pw.view;

public class NativeAdContainer extends android.widget.FrameLayout {
    public NativeAdContainer(android.content.Context p0) { super(p0); }
    public NativeAdContainer(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
}
