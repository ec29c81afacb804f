// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.dislike;

public class TTDislikeListView extends android.widget.ListView {
    public TTDislikeListView(android.content.Context p0) { super(p0); }
    public TTDislikeListView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
}
