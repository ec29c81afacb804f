// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.splash;

public interface SplashADListener {
    default void onADClicked() {  }
    default void onADDismissed() {  }
    default void onADExposure() {  }
    default void onADLoaded(long expireTimestamp) {  }
    default void onADPresent() {  }
    default void onADTick(long millisUntilFinished) {  }
    default void onNoAD(com.qq.e.comm.util.AdError error) {  }
}
