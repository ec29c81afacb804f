// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: one plain ad that reports its show and clicks, no network.
package com.bytedance.sdk.openadsdk;

/**
 * StandInAdNative.fill overwrites the protected fields that hold the ad data. getImageList returns
 * that same live list, and getIcon returns a new image whose empty address makes isValid false.
 * Both registerViewForInteraction overloads go to bindViews. With a non-null listener, it reports
 * the show at once, before any view is on screen, and replaces each given view's click listener.
 * With a null listener it does nothing.
 */
public class TTNativeAd {
    protected String title = "广告";
    protected String description = "";
    protected final java.util.List<TTImage> images = new java.util.ArrayList<>();

    /** Shows this ad in container: reports the show, and a click on a click or creative view. */
    protected void bindViews(final android.view.ViewGroup container, java.util.List<android.view.View> clickViews, java.util.List<android.view.View> creativeViews, final AdInteractionListener listener) {
        if (listener == null) {
            return;
        }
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
    public void registerViewForInteraction(android.view.ViewGroup container, java.util.List<android.view.View> clickViews, java.util.List<android.view.View> creativeViews, android.widget.ImageView dislikeView, com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener listener) { bindViews(container, clickViews, creativeViews, listener); }
    public void registerViewForInteraction(android.view.ViewGroup container, java.util.List<android.view.View> clickViews, java.util.List<android.view.View> creativeViews, com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener listener) { bindViews(container, clickViews, creativeViews, listener); }
    public void setActivityForDownloadApp(android.app.Activity activity) {  }
    public void setDownloadListener(com.bytedance.sdk.openadsdk.TTAppDownloadListener listener) {  }
    public interface AdInteractionListener {
        default void onAdClicked(android.view.View view, com.bytedance.sdk.openadsdk.TTNativeAd ad) {  }
        default void onAdClicked(android.view.View view, com.bytedance.sdk.openadsdk.ad.bridge.proxy.NativeAdImpl ad) {  }
        default void onAdCreativeClick(android.view.View view, com.bytedance.sdk.openadsdk.TTNativeAd ad) {  }
        default void onAdCreativeClick(android.view.View view, com.bytedance.sdk.openadsdk.ad.bridge.proxy.NativeAdImpl ad) {  }
        default void onAdShow(com.bytedance.sdk.openadsdk.TTNativeAd ad) {  }
        default void onAdShow(com.bytedance.sdk.openadsdk.ad.bridge.proxy.NativeAdImpl ad) {  }
    }
    public static class ExpressRenderListener {
        public void onRenderSuccess(android.view.View view, float width, float height, boolean isExpress) {  }
    }
}
