// Stand-in for the Tencent GDT ad SDK, which no registry serves: each load hands back plain native ads, no network.
package com.qq.e.ads.nativ;

public class NativeUnifiedAD {
    private com.qq.e.ads.nativ.NativeADUnifiedListener listener;
    public NativeUnifiedAD(android.content.Context context, java.lang.String posId, com.qq.e.ads.nativ.NativeADUnifiedListener adListener) { listener = adListener; }
    public NativeUnifiedAD() {}
    public void loadData(int count) {
        if (listener == null) { return; }
        java.util.List<NativeUnifiedADData> list = new java.util.ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            list.add(new NativeUnifiedADData());
        }
        listener.onADLoaded(list);
    }
}
