// Stand-in for the Kuaishou ad SDK, which no registry serves: one plain reward ad shown as a full-screen page: play start, click, play end and reward after five seconds, dismiss on close.
package com.kwad.sdk.api;

import standin.StandInAd;

public class KsRewardVideoAd {
    private RewardAdInteractionListener listener;
    /**
     * This stub always gives 0, unlike the real SDK, which reports the loaded ad's price.
     */
    public double getECPM() { return 0d; }
    public boolean isAdEnable() { return true; }
    public void setRewardAdInteractionListener(com.kwad.sdk.api.KsRewardVideoAd.RewardAdInteractionListener interactionListener) { listener = interactionListener; }
    /**
     * This stub shows a plain page with no video and ignores videoPlayConfig; the reward comes
     * from a timer rather than real playback.
     */
    public void showRewardVideoAd(android.app.Activity activity, java.lang.Object videoPlayConfig) {
        android.app.Dialog page = StandInAd.page(activity, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onVideoPlayStart(); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdClicked(); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onPageDismiss(); } }
        });
        StandInAd.played(page, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onVideoPlayEnd(); listener.onRewardVerify(); } }
        });
    }
    public interface RewardAdInteractionListener {
        default void onAdClicked() {  }
        default void onExtraRewardVerify(int extraRewardType) {  }
        default void onPageDismiss() {  }
        default void onRewardStepVerify(int taskType, int currentTaskStatus) {  }
        default void onRewardVerify() {  }
        default void onVideoPlayEnd() {  }
        default void onVideoPlayError(int code, int extra) {  }
        default void onVideoPlayStart() {  }
        default void onVideoSkipToEnd(long playDuration) {  }
    }
}
