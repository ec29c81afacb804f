// Stand-in for the PLB ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.pw.us;

public interface IAdListener {
    default void onClicked() {  }
    default void onDownloadFinished(java.lang.String p0) {  }
    default void onDownloadStarted() {  }
    default void onError(java.lang.String p0) {  }
    default void onInstalled() {  }
    default void onLoaded(com.pw.us.AdInfo p0, com.pw.us.Setting p1) {  }
    default void onShowed() {  }
}
