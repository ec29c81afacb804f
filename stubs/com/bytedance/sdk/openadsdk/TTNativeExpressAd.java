// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
    default void destroy() {  }
    default com.bytedance.sdk.openadsdk.TTAdDislike getDislikeDialog(android.app.Activity p0) { return null; }
    default com.bytedance.sdk.openadsdk.DislikeInfo getDislikeInfo() { return null; }
    default android.view.View getExpressAdView() { return null; }
    default int getImageMode() { return 0; }
    default int getInteractionType() { return 0; }
    default java.util.Map<java.lang.String, java.lang.Object> getMediaExtraInfo() { return null; }
    default com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager getMediationManager() { return new com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager() { }; }
    default void loss(java.lang.Double p0, java.lang.String p1, java.lang.String p2) {  }
    /**
     * render does nothing here, so onRenderSuccess and onRenderFail never arrive and
     * getExpressAdView stays null, unlike the SDK, which renders the ad and calls back.
     */
    default void render() {  }
    default void setCanInterruptVideoPlay(boolean p0) {  }
    default void setDislikeCallback(android.app.Activity p0, com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback p1) {  }
    default void setDislikeDialog(com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract p0) {  }
    default void setDownloadListener(com.bytedance.sdk.openadsdk.TTAppDownloadListener p0) {  }
    default void setExpressInteractionListener(AdInteractionListener p0) {  }
    default void setExpressInteractionListener(com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener p0) {  }
    default void setPrice(java.lang.Double p0) {  }
    default void setSlideIntervalTime(int p0) {  }
    default void setVideoAdListener(com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressVideoAdListener p0) {  }
    default void showInteractionExpressAd(android.app.Activity p0) {  }
    default void win(java.lang.Double p0) {  }
    public interface AdInteractionListener {
        default void onAdClicked(java.lang.Object p0, int p1) {  }
        default void onAdDismiss() {  }
        default void onAdShow(java.lang.Object p0, int p1) {  }
        default void onRenderSuccess(java.lang.Object p0, int p1, int p2) {  }
    }
    public interface ExpressAdInteractionListener {
        default void onAdClicked(android.view.View p0, int p1) {  }
        default void onAdClicked(java.lang.Object p0, int p1) {  }
        default void onAdShow(android.view.View p0, int p1) {  }
        default void onAdShow(java.lang.Object p0, int p1) {  }
        default void onRenderFail(android.view.View p0, java.lang.String p1, int p2) {  }
        default void onRenderSuccess(android.view.View p0, float p1, float p2) {  }
    }
    public interface ExpressVideoAdListener {
        default void onClickRetry() {  }
        default void onProgressUpdate(long p0, long p1) {  }
        default void onVideoAdComplete() {  }
        default void onVideoAdContinuePlay() {  }
        default void onVideoAdPaused() {  }
        default void onVideoAdStartPlay() {  }
        default void onVideoError(int p0, int p1) {  }
        default void onVideoLoad() {  }
    }
}
