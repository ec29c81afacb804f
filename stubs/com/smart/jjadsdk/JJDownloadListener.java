// Stand-in for the express-ad SDK of package com.smart.jjadsdk, which no registry serves: the members the app's ad code calls.
package com.smart.jjadsdk;

public interface JJDownloadListener {
    default void onDownloadActive(long totalBytes, long currBytes, java.lang.String fileName, java.lang.String appName) {  }
    default void onDownloadFinished(long totalBytes, java.lang.String fileName, java.lang.String appName) {  }
    default void onDownloadStart(java.lang.String fileName, java.lang.String appName) {  }
    default void onInstalled(java.lang.String fileName, java.lang.String appName) {  }
}
