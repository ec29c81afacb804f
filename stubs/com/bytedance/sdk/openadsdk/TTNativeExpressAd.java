// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

/**
 * Every default does nothing or returns null or 0, except getMediationManager, which builds a new
 * empty manager on each call. The two setExpressInteractionListener overloads take different
 * listener types. StandInExpressAd overrides only the ExpressAdInteractionListener one, so an
 * AdInteractionListener passed to it is dropped.
 */
public interface TTNativeExpressAd {
    default void destroy() {  }
    default com.bytedance.sdk.openadsdk.TTAdDislike getDislikeDialog(android.app.Activity activity) { return null; }
    default com.bytedance.sdk.openadsdk.DislikeInfo getDislikeInfo() { return null; }
    default android.view.View getExpressAdView() { return null; }
    default int getImageMode() { return 0; }
    default int getInteractionType() { return 0; }
    default java.util.Map<java.lang.String, java.lang.Object> getMediaExtraInfo() { return null; }
    default com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager getMediationManager() { return new com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager() { }; }
    default void loss(java.lang.Double auctionPrice, java.lang.String lossReason, java.lang.String winBidder) {  }
    default void render() {  }
    default void setCanInterruptVideoPlay(boolean canInterrupt) {  }
    default void setDislikeCallback(android.app.Activity activity, com.bytedance.sdk.openadsdk.TTAdDislike.DislikeInteractionCallback callback) {  }
    default void setDislikeDialog(com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract dialog) {  }
    default void setDownloadListener(com.bytedance.sdk.openadsdk.TTAppDownloadListener listener) {  }
    default void setExpressInteractionListener(AdInteractionListener listener) {  }
    default void setExpressInteractionListener(com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressAdInteractionListener listener) {  }
    default void setPrice(java.lang.Double price) {  }
    default void setSlideIntervalTime(int intervalTime) {  }
    default void setVideoAdListener(com.bytedance.sdk.openadsdk.TTNativeExpressAd.ExpressVideoAdListener listener) {  }
    default void showInteractionExpressAd(android.app.Activity activity) {  }
    default void win(java.lang.Double auctionPrice) {  }
    public interface AdInteractionListener {
        default void onAdClicked(java.lang.Object view, int type) {  }
        default void onAdDismiss() {  }
        default void onAdShow(java.lang.Object view, int type) {  }
        default void onRenderSuccess(java.lang.Object view, int width, int height) {  }
    }
    public interface ExpressAdInteractionListener {
        default void onAdClicked(android.view.View view, int type) {  }
        default void onAdClicked(java.lang.Object view, int type) {  }
        default void onAdShow(android.view.View view, int type) {  }
        default void onAdShow(java.lang.Object view, int type) {  }
        default void onRenderFail(android.view.View view, java.lang.String message, int code) {  }
        default void onRenderSuccess(android.view.View view, float width, float height) {  }
    }
    public interface ExpressVideoAdListener {
        default void onClickRetry() {  }
        default void onProgressUpdate(long current, long duration) {  }
        default void onVideoAdComplete() {  }
        default void onVideoAdContinuePlay() {  }
        default void onVideoAdPaused() {  }
        default void onVideoAdStartPlay() {  }
        default void onVideoError(int errorCode, int extraCode) {  }
        default void onVideoLoad() {  }
    }
}
