// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: one plain full-screen video ad shown as a full-screen page that reports show, click, completion after five seconds, and close.
package com.bytedance.sdk.openadsdk;

import standin.StandInAd;

class StandInFullScreenVideoAd implements TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    @Override public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener interactionListener) { listener = interactionListener; }
    @Override public void showFullScreenVideoAd(android.app.Activity activity, TTAdConstant.RitScenes ritScenes, java.lang.Object scenes) {
        android.app.Dialog page = StandInAd.page(activity, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdShow(); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdVideoBarClick(); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdClose(); } }
        });
        StandInAd.played(page, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onVideoComplete(); } }
        });
    }
}
