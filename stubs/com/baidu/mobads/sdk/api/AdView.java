// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public class AdView extends android.widget.FrameLayout {
    public AdView(android.content.Context context, java.lang.String adPlaceId) { super(context); }
    public AdView(android.content.Context context) { super(context); }
    public AdView(android.content.Context context, android.util.AttributeSet attrs) { super(context, attrs); }
    public void destroy() {  }
    public void setAppSid(java.lang.String appSid) {  }
    public void setListener(com.baidu.mobads.sdk.api.AdViewListener listener) {  }
}
