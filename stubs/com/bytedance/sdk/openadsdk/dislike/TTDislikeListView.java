// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.dislike;

public class TTDislikeListView extends android.widget.ListView {
    public TTDislikeListView(android.content.Context context) { super(context); }
    public TTDislikeListView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
}
