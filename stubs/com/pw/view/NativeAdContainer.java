// Stand-in for the PLB ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.pw.view;

public class NativeAdContainer extends android.widget.FrameLayout {
    public NativeAdContainer(android.content.Context context) { super(context); }
    public NativeAdContainer(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
