// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.banner2;

public interface UnifiedBannerADListener {
    default void onADClicked() {  }
    default void onADClosed() {  }
    default void onADExposure() {  }
    default void onADLeftApplication() {  }
    default void onADReceive() {  }
    default void onNoAD(com.qq.e.comm.util.AdError error) {  }
}
