// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: one plain feed ad (title, text, image), no network.
package com.bytedance.sdk.openadsdk;

/**
 * Most getters return null, 0 or a fixed value (image mode 3, a fixed source text), and the
 * listener setters drop their listeners. registerViewForInteraction ignores the activity, dislike
 * view and view binder, and leaves the show and click reports to TTNativeAd.bindViews.
 */
public class TTFeedAd extends com.bytedance.sdk.openadsdk.TTNativeAd {
    public void destroy() {  }
    public android.graphics.Bitmap getAdLogo() { return null; }
    public android.view.View getAdView() { return null; }
    public com.bytedance.sdk.openadsdk.ComplianceInfo getComplianceInfo() { return null; }
    public java.lang.String getDescription() { return description; }
    public com.bytedance.sdk.openadsdk.TTAdDislike getDislikeDialog(android.app.Activity activity) { return null; }
    public int getImageMode() { return 3; }
    public int getInteractionType() { return 0; }
    public com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager getMediationManager() { return new com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager() { }; }
    public java.lang.String getSource() { return "广告"; }
    public void registerViewForInteraction(android.app.Activity activity, android.view.ViewGroup container, java.util.List<android.view.View> clickViews, java.util.List<android.view.View> creativeViews, java.lang.Object dislikeView, com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener listener, com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder viewBinder) { bindViews(container, clickViews, creativeViews, listener); }
    public void render() {  }
    public java.lang.Object setDislikeCallback(android.app.Activity activity, com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback callback) { return null; }
    public void setDownloadListener(com.bytedance.sdk.openadsdk.TTAppDownloadListener listener) {  }
    public void setExpressRenderListener(com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener listener) {  }
    public java.lang.Object setVideoAdListener(com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener listener) { return null; }
    public interface VideoAdListener {
        default void onProgressUpdate(long current, long duration) {  }
        default void onVideoAdComplete(com.bytedance.sdk.openadsdk.TTFeedAd ad) {  }
        default void onVideoAdContinuePlay(com.bytedance.sdk.openadsdk.TTFeedAd ad) {  }
        default void onVideoAdPaused(com.bytedance.sdk.openadsdk.TTFeedAd ad) {  }
        default void onVideoAdStartPlay(com.bytedance.sdk.openadsdk.TTFeedAd ad) {  }
        default void onVideoError(int errorCode, int extraCode) {  }
        default void onVideoLoad(com.bytedance.sdk.openadsdk.TTFeedAd ad) {  }
    }
}
