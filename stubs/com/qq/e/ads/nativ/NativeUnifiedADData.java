// Stand-in for the Tencent GDT ad SDK, which no registry serves: one plain native ad (title, text, empty image) that reports show and click.
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    private com.qq.e.ads.nativ.NativeADEventListener eventListener;
    private void bind(android.view.View container, java.util.List<android.view.View> clickViews) {
        // the exposure is reported once the ad's view is shown, after the app has set its listener
        container.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) { eventListener.onADExposed(); }
            }
        });
        if (clickViews == null) { return; }
        for (android.view.View v : clickViews) {
            v.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    if (eventListener != null) { eventListener.onADClicked(); }
                }
            });
        }
    }
    public void bindAdToView(android.content.Context context, com.qq.e.ads.nativ.widget.NativeAdContainer container, android.widget.FrameLayout.LayoutParams adLogoParams, java.util.List<android.view.View> clickViews, java.util.List<android.view.View> customClickViews) { bind(container, clickViews); }
    public void bindAdToView(android.content.Context context, com.qq.e.ads.nativ.widget.NativeAdContainer container, java.lang.Object adLogoParams, java.util.List<android.view.View> clickViews) { bind(container, clickViews); }
    /**
     * This stub loads no images into the given views, unlike the real SDK.
     */
    public void bindImageViews(java.util.List<android.widget.ImageView> imageViews, int defaultImage) {  }
    /**
     * This stub binds no video and never calls the media listener, unlike the real SDK, which
     * plays the ad's video in the MediaView.
     */
    public void bindMediaView(com.qq.e.ads.nativ.MediaView mediaView, com.qq.e.ads.cfg.VideoOption videoOption, com.qq.e.ads.nativ.NativeADMediaListener listener) {  }
    public void destroy() {  }
    public int getAdPatternType() { return 0; }
    public int getAppStatus() { return 0; }
    public java.lang.String getDesc() { return "推荐内容"; }
    public java.lang.String getIconUrl() { return ""; }
    public java.util.List<java.lang.String> getImgList() { return new java.util.ArrayList<>(); }
    /**
     * This stub always gives an empty string where the real SDK gives the ad's image address.
     */
    public java.lang.String getImgUrl() { return ""; }
    public java.lang.Object getProgress() { return null; }
    public java.lang.String getTitle() { return "广告"; }
    public java.lang.Object getVideoDuration() { return null; }
    public boolean isAppAd() { return false; }
    public void resume() {  }
    public void setNativeAdEventListener(com.qq.e.ads.nativ.NativeADEventListener listener) { eventListener = listener; }
}
