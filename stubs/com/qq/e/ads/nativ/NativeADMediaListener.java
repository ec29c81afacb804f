// Stand-in for the Tencent GDT ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.qq.e.ads.nativ;

public interface NativeADMediaListener {
    default void onVideoClicked() {  }
    default void onVideoCompleted() {  }
    default void onVideoError(com.qq.e.comm.util.AdError error) {  }
    default void onVideoInit() {  }
    default void onVideoLoaded(int videoDuration) {  }
    default void onVideoLoading() {  }
    default void onVideoPause() {  }
    default void onVideoReady() {  }
    default void onVideoResume() {  }
    default void onVideoStart() {  }
    default void onVideoStop() {  }
}
