// Stand-in for the JD ad SDK, which no registry serves: one plain template ad: the load succeeds and renders a titled view at once, which reports exposure and click.
package com.jd.ad.sdk.imp.banner;

public class JadBanner {
    private final android.app.Activity activity;
    private com.jd.ad.sdk.imp.JadListener listener;
    public JadBanner(android.app.Activity bannerActivity, com.jd.ad.sdk.work.JadPlacementParams params, com.jd.ad.sdk.imp.JadListener adListener) { activity = bannerActivity; listener = adListener; }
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
