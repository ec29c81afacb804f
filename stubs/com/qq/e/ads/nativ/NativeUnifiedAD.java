// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.nativ;

public class NativeUnifiedAD {
    public NativeUnifiedAD(android.content.Context p0, java.lang.String p1, com.qq.e.ads.nativ.NativeADUnifiedListener p2) {}
    public NativeUnifiedAD() {}
    public void loadData(int p0) {  }
}
