// Stand-in for the Kuaishou ad SDK, which no registry serves: one plain splash view that reports show start, click and, after five seconds, show end.
package com.kwad.sdk.api;

import standin.StandInAd;

public class KsSplashScreenAd {
    public double getECPM() { return 0d; }
    public android.view.View getView(android.content.Context context, final com.kwad.sdk.api.KsSplashScreenAd.SplashScreenAdInteractionListener listener) {
        android.view.View view = StandInAd.view(context, new Runnable() {
            @Override public void run() { listener.onAdShowStart(); }
        }, new Runnable() {
            @Override public void run() { listener.onAdClicked(); }
        });
        view.postDelayed(new Runnable() {
            @Override public void run() { listener.onAdShowEnd(); }
        }, 5000);
        return view;
    }
    public boolean isAdEnable() { return true; }
    public interface SplashScreenAdInteractionListener {
        default void onAdClicked() {  }
        default void onAdShowEnd() {  }
        default void onAdShowError(int code, java.lang.String extra) {  }
        default void onAdShowStart() {  }
        default void onDownloadTipsDialogCancel() {  }
        default void onDownloadTipsDialogDismiss() {  }
        default void onDownloadTipsDialogShow() {  }
        default void onSkippedAd() {  }
    }
}
