// Stand-in for the Baidu Mobads SDK, which no registry serves: each load hands back one plain ad at once, no network.
package com.baidu.mobads.sdk.api;

public class BaiduNativeManager {
    private android.content.Context context;
    public BaiduNativeManager(android.content.Context p0, java.lang.String p1) { context = p0; }
    public BaiduNativeManager() {}
    public void loadExpressAd(java.lang.Object p0, com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener p1) {
        java.util.List<ExpressResponse> list = new java.util.ArrayList<>();
        list.add(new ExpressResponse(context));
        p1.onNativeLoad(list);
    }
    public void loadFeedAd(java.lang.Object p0, com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener p1) {
        java.util.List<NativeResponse> list = new java.util.ArrayList<>();
        list.add(new NativeResponse());
        p1.onNativeLoad(list);
    }
    public void setAppSid(java.lang.String p0) {  }
    public interface ExpressAdListener {
        default void onLpClosed() {  }
        default void onNativeFail(int p0, java.lang.String p1) {  }
        default void onNativeLoad(java.util.List<com.baidu.mobads.sdk.api.ExpressResponse> p0) {  }
        default void onNoAd(int p0, java.lang.String p1) {  }
        default void onVideoDownloadFailed() {  }
        default void onVideoDownloadSuccess() {  }
    }
    public interface FeedAdListener {
        default void onLpClosed() {  }
        default void onNativeFail(int p0, java.lang.String p1) {  }
        default void onNativeLoad(java.util.List<com.baidu.mobads.sdk.api.NativeResponse> p0) {  }
        default void onNoAd(int p0, java.lang.String p1) {  }
        default void onVideoDownloadFailed() {  }
        default void onVideoDownloadSuccess() {  }
    }
}
