// Stand-in for the TopOn ad SDK, which no registry serves: one plain reward video: the load succeeds at once, show opens a full-screen page that reports play start, click, play end and reward after five seconds, and close.
package com.anythink.rewardvideo.api;

import standin.StandInAd;

import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd {
    private final android.app.Activity activity;
    private ATRewardVideoExListener listener;
    private boolean ready;
    public ATRewardVideoAd(android.app.Activity context, java.lang.String placementId) { activity = context; }
    public boolean isAdReady() { return ready; }
    public void load() {
        ready = true;
        if (listener != null) { listener.onRewardedVideoAdLoaded(); }
    }
    public void setAdDownloadListener(java.lang.Object downloadListener) {  }
    public void setAdListener(com.anythink.rewardvideo.api.ATRewardVideoExListener adListener) { listener = adListener; }
    public void setAdSourceStatusListener(java.lang.Object statusListener) {  }
    public void show(android.app.Activity showActivity) {
        ready = false;
        android.app.Dialog page = StandInAd.page(showActivity != null ? showActivity : activity, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onRewardedVideoAdPlayStart(new ATAdInfo()); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onRewardedVideoAdPlayClicked(new ATAdInfo()); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onRewardedVideoAdClosed(new ATAdInfo()); } }
        });
        StandInAd.played(page, new Runnable() {
            @Override public void run() {
                if (listener != null) { listener.onRewardedVideoAdPlayEnd(new ATAdInfo()); listener.onReward(new ATAdInfo()); }
            }
        });
    }
}
