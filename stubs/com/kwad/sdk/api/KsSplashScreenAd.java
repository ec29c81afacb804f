// Stand-in for the Kuaishou ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.kwad.sdk.api;

public class KsSplashScreenAd {
    public double getECPM() { return 0d; }
    public android.view.View getView(android.content.Context p0, com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener p1) { return null; }
    public boolean isAdEnable() { return false; }
    public interface SplashScreenAdInteractionListener {
        default void onAdClicked() {  }
        default void onAdShowEnd() {  }
        default void onAdShowError(int p0, java.lang.String p1) {  }
        default void onAdShowStart() {  }
        default void onDownloadTipsDialogCancel() {  }
        default void onDownloadTipsDialogDismiss() {  }
        default void onDownloadTipsDialogShow() {  }
        default void onSkippedAd() {  }
    }
}
