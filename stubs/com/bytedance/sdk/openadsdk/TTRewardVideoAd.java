// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: one plain reward video shown as a full-screen page: show, click, completion and the reward after five seconds, close (skip if earlier).
package com.bytedance.sdk.openadsdk;

import standin.StandInAd;

/**
 * A one-element array shared by both callbacks records completion. Closing the page before
 * StandInAd.played fires reports onSkippedVideo and then onAdClose. Closing it afterwards reports
 * only onAdClose, because onVideoComplete, onRewardVerify with amount 1 and onRewardArrived have
 * already been reported. The play-again and download listeners are ignored.
 */
public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;
    public int getRewardVideoAdType() { return 0; }
    public void setDownloadListener(com.bytedance.sdk.openadsdk.TTAppDownloadListener listener) {  }
    public void setRewardAdInteractionListener(com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener interactionListener) { listener = interactionListener; }
    public void setRewardPlayAgainInteractionListener(com.bytedance.sdk.openadsdk.TTRewardVideoAd.RewardAdInteractionListener listener) {  }
    public void showRewardVideoAd(android.app.Activity activity) {
        final boolean[] complete = {false};
        android.app.Dialog page = StandInAd.page(activity, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdShow(); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdVideoBarClick(); } }
        }, new Runnable() {
            @Override public void run() {
                if (listener == null) { return; }
                if (!complete[0]) { listener.onSkippedVideo(); }
                listener.onAdClose();
            }
        });
        StandInAd.played(page, new Runnable() {
            @Override public void run() {
                complete[0] = true;
                if (listener == null) { return; }
                listener.onVideoComplete();
                listener.onRewardVerify(true, 1, "", 0, "");
                android.os.Bundle extra = new android.os.Bundle();
                extra.putInt("reward_extra_key_reward_amount", 1);
                extra.putString("reward_extra_key_reward_name", "");
                listener.onRewardArrived(true, 0, extra);
            }
        });
    }
    public interface RewardAdInteractionListener {
        default void onAdClose() {  }
        default void onAdShow() {  }
        default void onAdVideoBarClick() {  }
        default void onRewardArrived(boolean isRewardValid, int rewardType, android.os.Bundle extraInfo) {  }
        default void onRewardVerify(boolean rewardVerify, int rewardAmount, java.lang.String rewardName, int errorCode, java.lang.String errorMsg) {  }
        default void onSkippedVideo() {  }
        default void onVideoComplete() {  }
        default void onVideoError() {  }
    }
}
