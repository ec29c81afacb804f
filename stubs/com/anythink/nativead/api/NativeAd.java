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
    public void prepare(com.anythink.nativead.api.ATNativeAdView view, java.lang.Object prepareInfo) {  }
    public void renderAdContainer(final com.anythink.nativead.api.ATNativeAdView view, java.lang.Object renderer) {
        view.removeAllViews();
        view.addView(StandInAd.view(view.getContext(), new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdImpressed(view, new ATAdInfo()); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdClicked(view, new ATAdInfo()); } }
        }));
    }
    public void setDislikeCallbackListener(com.anythink.nativead.api.ATNativeDislikeListener dislikeListener) {  }
    public void setNativeEventListener(com.anythink.nativead.api.ATNativeEventListener eventListener) { listener = eventListener; }
}
