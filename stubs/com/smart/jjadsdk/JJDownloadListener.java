// Stand-in for the express-ad SDK of package com.smart.jjadsdk, which no registry serves: the members the app's ad code calls.
package com.smart.jjadsdk;

public interface JJDownloadListener {
    default void onDownloadActive(long p0, long p1, java.lang.String p2, java.lang.String p3) {  }
    default void onDownloadFinished(long p0, java.lang.String p1, java.lang.String p2) {  }
    default void onDownloadStart(java.lang.String p0, java.lang.String p1) {  }
    default void onInstalled(java.lang.String p0, java.lang.String p1) {  }
}
