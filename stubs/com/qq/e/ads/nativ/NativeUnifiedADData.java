// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.nativ;

public class NativeUnifiedADData {
    public void bindAdToView(android.content.Context p0, com.qq.e.ads.nativ.widget.NativeAdContainer p1, android.widget.FrameLayout.LayoutParams p2, java.util.List<android.view.View> p3, java.util.List<android.view.View> p4) {  }
    public void bindAdToView(android.content.Context p0, com.qq.e.ads.nativ.widget.NativeAdContainer p1, java.lang.Object p2, java.util.List<android.view.View> p3) {  }
    public void bindImageViews(java.util.List<android.widget.ImageView> p0, int p1) {  }
    public void bindMediaView(com.qq.e.ads.nativ.MediaView p0, com.qq.e.ads.cfg.VideoOption p1, com.qq.e.ads.nativ.NativeADMediaListener p2) {  }
    public void destroy() {  }
    public int getAdPatternType() { return 0; }
    public int getAppStatus() { return 0; }
    public java.lang.String getDesc() { return null; }
    public java.lang.String getIconUrl() { return null; }
    public java.util.List<java.lang.String> getImgList() { return null; }
    public java.lang.String getImgUrl() { return null; }
    public java.lang.Object getProgress() { return null; }
    public java.lang.String getTitle() { return null; }
    public java.lang.Object getVideoDuration() { return null; }
    public boolean isAppAd() { return false; }
    public void resume() {  }
    public void setNativeAdEventListener(com.qq.e.ads.nativ.NativeADEventListener p0) {  }
}
