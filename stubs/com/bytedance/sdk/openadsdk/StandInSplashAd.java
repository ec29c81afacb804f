// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: one plain splash ad whose view reports show and click, and closes after five seconds.
package com.bytedance.sdk.openadsdk;

import standin.StandInAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Close is reported with type 3 five seconds after construction, whether or not showSplashView was
 * ever called.
 */
class StandInSplashAd implements CSJSplashAd {
    private final View view;
    private SplashAdListener listener;

    StandInSplashAd(Context context) {
        view = StandInAd.view(context, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onSplashAdShow(StandInSplashAd.this); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onSplashAdClick(StandInSplashAd.this); } }
        });
        view.postDelayed(new Runnable() {
            @Override public void run() { if (listener != null) { listener.onSplashAdClose(StandInSplashAd.this, 3); } }
        }, 5000);
    }

    @Override public View getSplashView() { return view; }
    @Override public void setSplashAdListener(SplashAdListener splashAdListener) { listener = splashAdListener; }
    @Override public void showSplashView(ViewGroup container) {
        if (view.getParent() instanceof ViewGroup) { ((ViewGroup) view.getParent()).removeView(view); }
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
