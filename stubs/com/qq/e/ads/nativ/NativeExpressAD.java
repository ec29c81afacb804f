// Stand-in for the Tencent GDT ad SDK, which no registry serves: each load hands back plain template views, no network.
package com.qq.e.ads.nativ;

public class NativeExpressAD {
    private android.content.Context context;
    private NativeExpressADListener listener;
    public NativeExpressAD(android.content.Context adContext, com.qq.e.ads.nativ.ADSize adSize, java.lang.String posId, com.qq.e.ads.nativ.NativeExpressAD.NativeExpressADListener adListener) { context = adContext; listener = adListener; }
    public NativeExpressAD() {}
    /**
     * This stub calls back synchronously with plain views and never calls onNoAD, unlike the real
     * SDK, which loads ads over the network.
     */
    public void loadAD(int count) {
        if (listener == null) { return; }
        java.util.List<NativeExpressADView> views = new java.util.ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            views.add(new NativeExpressADView(context, listener));
        }
        listener.onADLoaded(views);
    }
    /**
     * The option is ignored here.
     */
    public void setVideoOption(com.qq.e.ads.cfg.VideoOption videoOption) {  }
    public interface NativeExpressADListener {
        default void onADClicked(com.qq.e.ads.nativ.NativeExpressADView adView) {  }
        default void onADClosed(com.qq.e.ads.nativ.NativeExpressADView adView) {  }
        default void onADExposure(com.qq.e.ads.nativ.NativeExpressADView adView) {  }
        default void onADLeftApplication(com.qq.e.ads.nativ.NativeExpressADView adView) {  }
        default void onADLoaded(java.util.List<com.qq.e.ads.nativ.NativeExpressADView> adViews) {  }
        default void onNoAD(com.qq.e.comm.util.AdError error) {  }
        default void onRenderFail(com.qq.e.ads.nativ.NativeExpressADView adView) {  }
        default void onRenderSuccess(com.qq.e.ads.nativ.NativeExpressADView adView) {  }
    }
}
