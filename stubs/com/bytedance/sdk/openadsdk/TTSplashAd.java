// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: one plain splash ad whose view reports show and click, and its time over after five seconds.
package com.bytedance.sdk.openadsdk;

import standin.StandInAd;

public class TTSplashAd {
    private final android.view.View view;
    private AdInteractionListener listener;
    TTSplashAd(android.content.Context context) {
        view = StandInAd.view(context, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdShow(view, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE); } }
        }, new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdClicked(view, TTAdConstant.INTERACTION_TYPE_LANDING_PAGE); } }
        });
        // Time over fires a fixed five seconds after construction, shown or not, and nothing here
        // calls onAdSkip, unlike the SDK's skip button.
        view.postDelayed(new Runnable() {
            @Override public void run() { if (listener != null) { listener.onAdTimeOver(); } }
        }, 5000);
    }
    public int[] getSplashClickEyeSizeToDp() { return null; }
    public android.view.View getSplashView() { return view; }
    public void setSplashClickEyeListener(com.bytedance.sdk.openadsdk.ISplashClickEyeListener listener) {  }
    public void setSplashInteractionListener(com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener interactionListener) { listener = interactionListener; }
    public void splashClickEyeAnimationFinish() {  }
    public interface AdInteractionListener {
        default void onAdClicked(android.view.View view, int type) {  }
        default void onAdShow(android.view.View view, int type) {  }
        default void onAdSkip() {  }
        default void onAdTimeOver() {  }
    }
}
