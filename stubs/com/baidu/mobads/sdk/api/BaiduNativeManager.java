// Stand-in for the Baidu Mobads SDK, which no registry serves: each load hands back one plain ad at once, no network.
package com.baidu.mobads.sdk.api;

public class BaiduNativeManager {
    private android.content.Context context;
    public BaiduNativeManager(android.content.Context adContext, java.lang.String adPlaceId) { context = adContext; }
    public BaiduNativeManager() {}
    /**
     * This stub ignores the parameters and calls onNativeLoad at once, on the caller's thread,
     * with a list of exactly one ad, so onNoAd and onNativeFail never fire.
     */
    public void loadExpressAd(java.lang.Object parameters, com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener listener) {
        java.util.List<ExpressResponse> list = new java.util.ArrayList<>();
        list.add(new ExpressResponse(context));
        listener.onNativeLoad(list);
    }
    public void loadFeedAd(java.lang.Object parameters, com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener listener) {
        java.util.List<NativeResponse> list = new java.util.ArrayList<>();
        list.add(new NativeResponse());
        listener.onNativeLoad(list);
    }
    public void setAppSid(java.lang.String appSid) {  }
    public interface ExpressAdListener {
        default void onLpClosed() {  }
        default void onNativeFail(int errorCode, java.lang.String message) {  }
        default void onNativeLoad(java.util.List<com.baidu.mobads.sdk.api.ExpressResponse> ads) {  }
        default void onNoAd(int errorCode, java.lang.String message) {  }
        default void onVideoDownloadFailed() {  }
        default void onVideoDownloadSuccess() {  }
    }
    public interface FeedAdListener {
        default void onLpClosed() {  }
        default void onNativeFail(int errorCode, java.lang.String message) {  }
        default void onNativeLoad(java.util.List<com.baidu.mobads.sdk.api.NativeResponse> ads) {  }
        default void onNoAd(int errorCode, java.lang.String message) {  }
        default void onVideoDownloadFailed() {  }
        default void onVideoDownloadSuccess() {  }
    }
}
