// Stand-in for the Baidu Mobads SDK, which no registry serves: one plain native ad (title, text, empty image) that reports show and click.
package com.baidu.mobads.sdk.api;

public class NativeResponse {
    /**
     * On registration this stub reports exposure at once and binds onAdClick to each click view,
     * replacing that view's own click listener. It ignores the container and creative views, and
     * binds nothing without a listener.
     */
    private void bind(java.util.List<android.view.View> clickViews, final AdInteractionListener listener) {
        if (listener == null) { return; }
        listener.onADExposed();
        if (clickViews == null) { return; }
        for (android.view.View v : clickViews) {
            v.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    listener.onAdClick();
                }
            });
        }
    }
    public int getAdActionType() { return 0; }
    public java.lang.String getAdLogoUrl() { return null; }
    public java.lang.String getAppFunctionLink() { return null; }
    public java.lang.String getAppPermissionLink() { return null; }
    public java.lang.String getAppPrivacyLink() { return null; }
    public java.lang.String getAppVersion() { return null; }
    public java.lang.String getBaiduLogoUrl() { return null; }
    public java.lang.String getBrandName() { return "广告"; }
    public java.lang.String getDesc() { return "推荐内容"; }
    public int getDownloadStatus() { return 0; }
    public int getDuration() { return 0; }
    /**
     * Icon and image URLs are empty strings here, while the logo, video and link getters return
     * null.
     */
    public java.lang.String getIconUrl() { return ""; }
    public java.lang.String getImageUrl() { return ""; }
    public java.util.List<java.lang.String> getMultiPicUrls() { return new java.util.ArrayList<>(); }
    public java.lang.String getPublisher() { return null; }
    public int getStyleType() { return 0; }
    public java.lang.String getTitle() { return "广告"; }
    public java.lang.String getVideoUrl() { return null; }
    public boolean isAutoPlay() { return false; }
    public boolean isNonWifiAutoPlay() { return false; }
    public void pauseAppDownload() {  }
    public void registerViewForInteraction(android.view.View container, java.util.List<android.view.View> clickViews, java.util.List<android.view.View> creativeViews, com.baidu.mobads.sdk.api.NativeResponse.AdInteractionListener listener) { bind(clickViews, listener); }
    public void registerViewForInteraction(android.view.ViewGroup container, java.util.List<android.view.View> clickViews, java.util.ArrayList<android.view.View> creativeViews, com.baidu.mobads.sdk.api.NativeResponse.AdInteractionListener listener) { bind(clickViews, listener); }
    public void registerViewForInteraction(android.view.ViewGroup container, java.util.List<android.view.View> clickViews, java.util.List<android.view.View> creativeViews, com.baidu.mobads.sdk.api.NativeResponse.AdInteractionListener listener) { bind(clickViews, listener); }
    public void resumeAppDownload() {  }
    public void setAdPrivacyListener(com.baidu.mobads.sdk.api.NativeResponse.AdPrivacyListener privacyListener) {  }
    public void unionLogoClick() {  }
    public interface AdInteractionListener {
        default void onADExposed() {  }
        default void onADExposureFailed(int reason) {  }
        default void onADStatusChanged() {  }
        default void onAdClick() {  }
        default void onAdUnionClick() {  }
    }
    public interface AdPrivacyListener {
        default void onADFunctionClick() {  }
        default void onADPermissionClose() {  }
        default void onADPermissionShow() {  }
        default void onADPrivacyClick() {  }
    }
}
