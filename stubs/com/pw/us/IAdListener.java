// Stand-in for the PLB ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.pw.us;

public interface IAdListener {
    default void onClicked() {  }
    default void onDownloadFinished(java.lang.String packageName) {  }
    default void onDownloadStarted() {  }
    default void onError(java.lang.String message) {  }
    default void onInstalled() {  }
    default void onLoaded(com.pw.us.AdInfo adInfo, com.pw.us.Setting setting) {  }
    default void onShowed() {  }
}
