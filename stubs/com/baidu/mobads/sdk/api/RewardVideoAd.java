// Stand-in for the Baidu Mobads SDK, which no registry serves: one plain reward video: the load and its video are ready at once, show opens a full-screen page that reports show, click, completion and the reward after five seconds, and close.
package com.baidu.mobads.sdk.api;

import standin.StandInAd;

public class RewardVideoAd {
    private final android.content.Context context;
    private final RewardVideoAdListener listener;
    private boolean ready;
    public RewardVideoAd(android.content.Context adContext, java.lang.String adPlaceId, com.baidu.mobads.sdk.api.RewardVideoAd.RewardVideoAdListener adListener, boolean useSurfaceView) { context = adContext; listener = adListener; }
    public boolean isReady() { return ready; }
    public void load() {
        ready = true;
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }
    public void setAppSid(java.lang.String appSid) {  }
    /** Shows over the activity that the ad was made with. */
    public void show() {
        ready = false;
        final boolean[] complete = {false};
        android.app.Dialog page = StandInAd.page((android.app.Activity) context, new Runnable() {
            @Override public void run() { listener.onAdShow(); }
        }, new Runnable() {
            @Override public void run() { listener.onAdClick(); }
        }, new Runnable() {
            @Override public void run() {
                if (!complete[0]) { listener.onAdSkip(0f); }
                listener.onAdClose(complete[0] ? 1f : 0f);
            }
        });
        StandInAd.played(page, new Runnable() {
            @Override public void run() { complete[0] = true; listener.playCompletion(); listener.onRewardVerify(true); }
        });
    }
    public interface RewardVideoAdListener {
        default void onAdClick() {  }
        default void onAdClose(float playScale) {  }
        default void onAdFailed(java.lang.String reason) {  }
        default void onAdLoaded() {  }
        default void onAdShow() {  }
        default void onAdSkip(float playScale) {  }
        default void onRewardVerify(boolean rewardVerify) {  }
        default void onVideoDownloadFailed() {  }
        default void onVideoDownloadSuccess() {  }
        default void playCompletion() {  }
    }
}
