// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class TTSplashAd {
    public int[] getSplashClickEyeSizeToDp() { return null; }
    public android.view.View getSplashView() { return null; }
    public void setSplashClickEyeListener(com.bytedance.sdk.openadsdk.ISplashClickEyeListener p0) {  }
    public void setSplashInteractionListener(com.bytedance.sdk.openadsdk.TTSplashAd.AdInteractionListener p0) {  }
    public void splashClickEyeAnimationFinish() {  }
    public interface AdInteractionListener {
        default void onAdClicked(android.view.View p0, int p1) {  }
        default void onAdShow(android.view.View p0, int p1) {  }
        default void onAdSkip() {  }
        default void onAdTimeOver() {  }
    }
}
