// Stand-in for the TopOn ad SDK, which no registry serves: one plain template ad that renders a titled view into its container and reports impression and click.
package com.anythink.nativead.api;

import standin.StandInAd;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private ATNativeEventListener listener;
    public java.lang.Object destory() { listener = null; return null; }
    public boolean isNativeExpress() { return true; }
    public void onPause() {  }
    public void onResume() {  }
    public void prepare(com.anythink.nativead.api.ATNativeAdView p0, java.lang.Object p1) {  }
    public void renderAdContainer(final com.anythink.nativead.api.ATNativeAdView p0, java.lang.Object p1) {
        p0.removeAllViews();
        p0.addView(StandInAd.view(p0.getContext(), new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdImpressed(p0, new ATAdInfo()); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdClicked(p0, new ATAdInfo()); } }
        }));
    }
    public void setDislikeCallbackListener(com.anythink.nativead.api.ATNativeDislikeListener p0) {  }
    public void setNativeEventListener(com.anythink.nativead.api.ATNativeEventListener p0) { listener = p0; }
}
