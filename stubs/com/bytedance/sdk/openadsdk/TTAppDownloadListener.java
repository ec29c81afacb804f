// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    default void onDownloadActive(long p0, long p1, java.lang.String p2, java.lang.String p3) {  }
    default void onDownloadFailed(long p0, long p1, java.lang.String p2, java.lang.String p3) {  }
    default void onDownloadFinished(long p0, java.lang.String p1, java.lang.String p2) {  }
    default void onDownloadPaused(long p0, long p1, java.lang.String p2, java.lang.String p3) {  }
    default void onIdle() {  }
    default void onInstalled(java.lang.String p0, java.lang.String p1) {  }
}
