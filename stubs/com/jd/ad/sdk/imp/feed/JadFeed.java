// Stand-in for the JD ad SDK, which no registry serves: one plain template ad: the load succeeds and renders a titled view at once, which reports exposure and click.
package com.jd.ad.sdk.imp.feed;

public class JadFeed {
    private final android.app.Activity activity;
    private com.jd.ad.sdk.imp.JadListener listener;
    public JadFeed(android.app.Activity feedActivity, com.jd.ad.sdk.work.JadPlacementParams params, com.jd.ad.sdk.imp.JadListener adListener) { activity = feedActivity; listener = adListener; }
    public void destroy() { listener = null; }
    public void loadAd() {
        if (listener == null) { return; }
        listener.onAdLoadSuccess();
        listener.onAdRenderSuccess(com.jd.ad.sdk.StandInAd.view(activity, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdExposure(); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdClicked(); } }
        }));
    }
}
