// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.nativ;

public interface NativeADEventListener {
    default void onADClicked() {  }
    default void onADError(com.qq.e.comm.util.AdError error) {  }
    default void onADExposed() {  }
    default void onADStatusChanged() {  }
}
