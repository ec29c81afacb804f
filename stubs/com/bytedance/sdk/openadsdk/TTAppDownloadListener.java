// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    default void onDownloadActive(long totalBytes, long currBytes, java.lang.String fileName, java.lang.String appName) {  }
    default void onDownloadFailed(long totalBytes, long currBytes, java.lang.String fileName, java.lang.String appName) {  }
    default void onDownloadFinished(long totalBytes, java.lang.String fileName, java.lang.String appName) {  }
    default void onDownloadPaused(long totalBytes, long currBytes, java.lang.String fileName, java.lang.String appName) {  }
    default void onIdle() {  }
    default void onInstalled(java.lang.String fileName, java.lang.String appName) {  }
}
