// Stand-in for the Umeng union ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.umeng.union.widget;

public class UMNativeLayout extends android.widget.FrameLayout {
    public UMNativeLayout(android.content.Context context) { super(context); }
    public UMNativeLayout(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
