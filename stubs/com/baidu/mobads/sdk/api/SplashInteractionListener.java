// Stand-in for the Baidu Mobads SDK, which no registry serves: the members the app's ad code calls, no network.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    default void onADLoaded() {  }
    default void onAdCacheFailed() {  }
    default void onAdCacheSuccess() {  }
    default void onAdClick() {  }
    default void onAdDismissed() {  }
    default void onAdFailed(java.lang.String reason) {  }
    default void onAdPresent() {  }
    default void onLpClosed() {  }
}
