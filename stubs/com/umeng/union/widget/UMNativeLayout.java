// Stand-in for the Umeng union ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.umeng.union.widget;

public class UMNativeLayout extends android.widget.FrameLayout {
    public UMNativeLayout(android.content.Context p0) { super(p0); }
    public UMNativeLayout(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
}
