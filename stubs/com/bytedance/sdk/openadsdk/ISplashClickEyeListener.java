// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public interface ISplashClickEyeListener {
    default boolean isSupportSplashClickEye(boolean isSupport) { return false; }
    default void onSplashClickEyeAnimationFinish() {  }
    default void onSplashClickEyeAnimationStart() {  }
}
