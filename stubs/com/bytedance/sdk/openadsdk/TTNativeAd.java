// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: one plain ad that reports its show and clicks, no network.
package com.bytedance.sdk.openadsdk;

public class TTNativeAd {
    protected String title = "广告";
    protected String description = "";
    protected final java.util.List<TTImage> images = new java.util.ArrayList<>();

    /** Shows this ad in container: reports the show, and a click on a click or creative view. */
    protected void bindViews(final android.view.ViewGroup container, java.util.List<android.view.View> clickViews, java.util.List<android.view.View> creativeViews, final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
        // The show is reported at bind time, before the views are on screen; the SDK reports it
        // when the ad is actually seen.
        listener.onAdShow(this);
        if (clickViews != null) {
            for (android.view.View v : clickViews) {
                v.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        listener.onAdClicked(view, TTNativeAd.this);
                    }
                });
            }
        }
        if (creativeViews != null) {
            for (android.view.View v : creativeViews) {
                v.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        listener.onAdCreativeClick(view, TTNativeAd.this);
                    }
                });
            }
        }
    }
    public com.bytedance.sdk.openadsdk.TTImage getIcon() { return new TTImage(""); }
    public java.util.List<com.bytedance.sdk.openadsdk.TTImage> getImageList() { return images; }
    public int getInteractionType() { return 0; }
    public java.lang.String getTitle() { return title; }
    public void registerViewForInteraction(android.view.ViewGroup p0, java.util.List<android.view.View> p1, java.util.List<android.view.View> p2, android.widget.ImageView p3, com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener p4) { bindViews(p0, p1, p2, p4); }
    public void registerViewForInteraction(android.view.ViewGroup p0, java.util.List<android.view.View> p1, java.util.List<android.view.View> p2, com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener p3) { bindViews(p0, p1, p2, p3); }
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
