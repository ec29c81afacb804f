// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.nativ.widget;

public class NativeAdContainer extends android.widget.FrameLayout {
    public NativeAdContainer(android.content.Context context) { super(context); }
    public NativeAdContainer(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
