// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.nativ;

public class NativeExpressADView extends android.widget.FrameLayout {
    public NativeExpressADView(android.content.Context p0) { super(p0); }
    public NativeExpressADView(android.content.Context p0, android.util.AttributeSet p1) { super(p0, p1); }
    public void destroy() {  }
    public com.qq.e.comm.pi.AdData getBoundData() { return null; }
    public void render() {  }
}
