// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class TTNativeAd {
    public com.bytedance.sdk.openadsdk.TTImage getIcon() { return null; }
    public java.util.List<com.bytedance.sdk.openadsdk.TTImage> getImageList() { return null; }
    public int getInteractionType() { return 0; }
    public java.lang.String getTitle() { return null; }
    public void registerViewForInteraction(android.view.ViewGroup p0, java.util.List<android.view.View> p1, java.util.List<android.view.View> p2, android.widget.ImageView p3, com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener p4) {  }
    public void registerViewForInteraction(android.view.ViewGroup p0, java.util.List<android.view.View> p1, java.util.List<android.view.View> p2, com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener p3) {  }
    public void setActivityForDownloadApp(android.app.Activity p0) {  }
    public void setDownloadListener(com.bytedance.sdk.openadsdk.TTAppDownloadListener p0) {  }
    public interface AdInteractionListener {
        default void onAdClicked(android.view.View p0, com.bytedance.sdk.openadsdk.TTNativeAd p1) {  }
        default void onAdClicked(android.view.View p0, com.bytedance.sdk.openadsdk.ad.bridge.proxy.NativeAdImpl p1) {  }
        default void onAdCreativeClick(android.view.View p0, com.bytedance.sdk.openadsdk.TTNativeAd p1) {  }
        default void onAdCreativeClick(android.view.View p0, com.bytedance.sdk.openadsdk.ad.bridge.proxy.NativeAdImpl p1) {  }
        default void onAdShow(com.bytedance.sdk.openadsdk.TTNativeAd p0) {  }
        default void onAdShow(com.bytedance.sdk.openadsdk.ad.bridge.proxy.NativeAdImpl p0) {  }
    }
    public static class ExpressRenderListener {
        public void onRenderSuccess(android.view.View p0, float p1, float p2, boolean p3) {  }
    }
}
