// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.nativ;

public interface NativeADUnifiedListener {
    default void onADLoaded(java.util.List<com.qq.e.ads.nativ.NativeUnifiedADData> ads) {  }
    default void onNoAD(com.qq.e.comm.util.AdError error) {  }
}
