// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.nativead.api;

public class ATNativeAdView extends android.widget.FrameLayout {
    public ATNativeAdView(android.content.Context context) { super(context); }
    public ATNativeAdView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
