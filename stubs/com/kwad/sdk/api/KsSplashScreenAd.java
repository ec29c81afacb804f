// Stand-in for the Kuaishou ad SDK, which no registry serves: one plain splash view that reports show start, click and, after five seconds, show end.
package com.kwad.sdk.api;

import standin.StandInAd;

public class KsSplashScreenAd {
    public double getECPM() { return 0d; }
    public android.view.View getView(android.content.Context p0, final com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener p1) {
        android.view.View view = StandInAd.view(p0, new Runnable() {
            @Override public void run() { p1.onAdShowStart(); }
        }, new Runnable() {
            @Override public void run() { p1.onAdClicked(); }
        });
        view.postDelayed(new Runnable() {
            @Override public void run() { p1.onAdShowEnd(); }
        }, 5000);
        return view;
    }
    public boolean isAdEnable() { return true; }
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
