// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public class ExpressResponse {
    public void bindInteractionActivity(android.app.Activity p0) {  }
    public android.view.View getExpressAdView() { return null; }
    public void render() {  }
    public void setAdDislikeListener(com.baidu.mobads.sdk.api.ExpressResponse.ExpressDislikeListener p0) {  }
    public void setAdPrivacyListener(com.baidu.mobads.sdk.api.ExpressResponse.ExpressAdDownloadWindowListener p0) {  }
    public void setInteractionListener(com.baidu.mobads.sdk.api.ExpressResponse.ExpressInteractionListener p0) {  }
    public interface ExpressAdDownloadWindowListener {
        default void adDownloadWindowClose() {  }
        default void adDownloadWindowShow() {  }
        default void onADFunctionClick() {  }
        default void onADPermissionClose() {  }
        default void onADPermissionShow() {  }
        default void onADPrivacyClick() {  }
    }
    public interface ExpressDislikeListener {
        default void onDislikeItemClick(java.lang.String p0) {  }
        default void onDislikeWindowClose() {  }
        default void onDislikeWindowShow() {  }
    }
    public interface ExpressInteractionListener {
        default void onAdClick() {  }
        default void onAdExposed() {  }
        default void onAdRenderFail(android.view.View p0, java.lang.String p1, int p2) {  }
        default void onAdRenderSuccess(android.view.View p0, float p1, float p2) {  }
        default void onAdUnionClick() {  }
    }
}
