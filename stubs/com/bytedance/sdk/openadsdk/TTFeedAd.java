// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: one plain feed ad (title, text, image), no network.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd extends com.bytedance.sdk.openadsdk.TTNativeAd {
    public void destroy() {  }
    public android.graphics.Bitmap getAdLogo() { return null; }
    public android.view.View getAdView() { return null; }
    public com.bytedance.sdk.openadsdk.ComplianceInfo getComplianceInfo() { return null; }
    public java.lang.String getDescription() { return description; }
    public com.bytedance.sdk.openadsdk.TTAdDislike getDislikeDialog(android.app.Activity p0) { return null; }
    public int getImageMode() { return 3; }
    public int getInteractionType() { return 0; }
    public com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager getMediationManager() { return new com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager() { }; }
    public java.lang.String getSource() { return "广告"; }
    /**
     * The activity and view binder are ignored here; binding takes the same path as a plain ad.
     */
    public void registerViewForInteraction(android.app.Activity p0, android.view.ViewGroup p1, java.util.List<android.view.View> p2, java.util.List<android.view.View> p3, java.lang.Object p4, com.bytedance.sdk.openadsdk.TTNativeAd.AdInteractionListener p5, com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder p6) { bindViews(p1, p2, p3, p5); }
    public void render() {  }
    public java.lang.Object setDislikeCallback(android.app.Activity p0, com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback p1) { return null; }
    public void setDownloadListener(com.bytedance.sdk.openadsdk.TTAppDownloadListener p0) {  }
    public void setExpressRenderListener(com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener p0) {  }
    public java.lang.Object setVideoAdListener(com.bytedance.sdk.openadsdk.TTFeedAd.VideoAdListener p0) { return null; }
    public interface VideoAdListener {
        default void onProgressUpdate(long p0, long p1) {  }
        default void onVideoAdComplete(com.bytedance.sdk.openadsdk.TTFeedAd p0) {  }
        default void onVideoAdContinuePlay(com.bytedance.sdk.openadsdk.TTFeedAd p0) {  }
        default void onVideoAdPaused(com.bytedance.sdk.openadsdk.TTFeedAd p0) {  }
        default void onVideoAdStartPlay(com.bytedance.sdk.openadsdk.TTFeedAd p0) {  }
        default void onVideoError(int p0, int p1) {  }
        default void onVideoLoad(com.bytedance.sdk.openadsdk.TTFeedAd p0) {  }
    }
}
