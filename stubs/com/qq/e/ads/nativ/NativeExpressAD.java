// Stand-in for the Tencent GDT ad SDK, which no registry serves: each load hands back plain template views, no network.
package com.qq.e.ads.nativ;

public class NativeExpressAD {
    private android.content.Context context;
    private NativeExpressADListener listener;
    public NativeExpressAD(android.content.Context p0, com.qq.e.ads.nativ.ADSize p1, java.lang.String p2, com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener p3) { context = p0; listener = p3; }
    public NativeExpressAD() {}
    /**
     * Answers at once, unlike the real SDK, which answers after a network load.
     */
    public void loadAD(int p0) {
        if (listener == null) { return; }
        java.util.List<NativeExpressADView> views = new java.util.ArrayList<>();
        for (int i = 0; i < Math.max(1, p0); i++) {
            views.add(new NativeExpressADView(context, listener));
        }
        listener.onADLoaded(views);
    }
    public void setVideoOption(com.qq.e.ads.cfg.VideoOption p0) {  }
    public interface NativeExpressADListener {
        default void onADClicked(com.qq.e.ads.nativ.NativeExpressADView p0) {  }
        default void onADClosed(com.qq.e.ads.nativ.NativeExpressADView p0) {  }
        default void onADExposure(com.qq.e.ads.nativ.NativeExpressADView p0) {  }
        default void onADLeftApplication(com.qq.e.ads.nativ.NativeExpressADView p0) {  }
        default void onADLoaded(java.util.List<com.qq.e.ads.nativ.NativeExpressADView> p0) {  }
        default void onNoAD(com.qq.e.comm.util.AdError p0) {  }
        default void onRenderFail(com.qq.e.ads.nativ.NativeExpressADView p0) {  }
        default void onRenderSuccess(com.qq.e.ads.nativ.NativeExpressADView p0) {  }
    }
}
