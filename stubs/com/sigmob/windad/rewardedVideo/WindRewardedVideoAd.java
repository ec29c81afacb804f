// Stand-in for the Sigmob ad SDK, which no registry serves: one plain reward video: the load succeeds at once, show opens a full-screen page that reports play start, click, play end after five seconds, and close with the reward once played.
package com.sigmob.windad.rewardedVideo;

import standin.StandInAd;

public class WindRewardedVideoAd {
    private final android.app.Activity activity;
    private final String placementId;
    private WindRewardedVideoAdListener listener;
    private boolean ready;
    public WindRewardedVideoAd(android.app.Activity adActivity, com.sigmob.windad.rewardedVideo.WindRewardAdRequest request) { activity = adActivity; placementId = request.placementId; }
    public void destroy() { ready = false; listener = null; }
    public boolean isReady() { return ready; }
    public void loadAd() {
        ready = true;
        if (listener != null) { listener.onVideoAdLoadSuccess(placementId); }
    }
    public void setWindRewardedVideoAdListener(com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener adListener) { listener = adListener; }
    public void show(android.app.Activity showActivity, java.util.Map<java.lang.String,java.lang.Object> options) {
        ready = false;
        final boolean[] complete = {false};
        android.app.Dialog page = StandInAd.page(showActivity != null ? showActivity : activity, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onVideoAdPlayStart(placementId); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onVideoAdClicked(placementId); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onVideoAdClosed(new WindRewardInfo(complete[0]), placementId); } }
        });
        StandInAd.played(page, new Runnable() {
            @Override public void run() { complete[0] = true; if (listener != null) { listener.onVideoAdPlayEnd(placementId); } }
        });
    }
}
