// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public class AdView extends android.widget.FrameLayout {
    public AdView(android.content.Context p0, java.lang.String p1) { super(p0); }
    public AdView(android.content.Context p0) { super(p0); }
    public AdView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public void destroy() {  }
    public void setAppSid(java.lang.String p0) {  }
    public void setListener(com.baidu.mobads.sdk.api.AdViewListener p0) {  }
}
