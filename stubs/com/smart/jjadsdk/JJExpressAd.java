// Stand-in for the JJ ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.smart.jjadsdk;

public class JJExpressAd {
    public java.lang.String getAdCp() { return null; }
    public android.view.View getJJExpressBannerAdView() { return null; }
    public android.view.View getmJJExpressFeedAdView() { return null; }
    public void render(boolean p0) {  }
    public void setJJExpressAdInteractionListener(com.smart.jjadsdk.JJExpressAd.JJExpressAdInteractionListener p0) {  }
    public void setJJExpressDownloadListener(com.smart.jjadsdk.JJDownloadListener p0) {  }
    public interface JJExpressAdInteractionListener {
        default void onAdClicked() {  }
        default void onAdClosed() {  }
        default void onAdShow() {  }
        default void onRenderFail() {  }
        default void onRenderSuccess() {  }
    }
}
