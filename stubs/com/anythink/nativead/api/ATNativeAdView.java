// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.nativead.api;

public class ATNativeAdView extends android.widget.FrameLayout {
    public ATNativeAdView(android.content.Context p0) { super(p0); }
    public ATNativeAdView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
}
