// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public class BaiduNativeManager {
    public BaiduNativeManager(android.content.Context p0, java.lang.String p1) {}
    public BaiduNativeManager() {}
    public void loadExpressAd(java.lang.Object p0, com.baidu.mobads.sdk.api.BaiduNativeManager.ExpressAdListener p1) {  }
    public void loadFeedAd(java.lang.Object p0, com.baidu.mobads.sdk.api.BaiduNativeManager.FeedAdListener p1) {  }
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
