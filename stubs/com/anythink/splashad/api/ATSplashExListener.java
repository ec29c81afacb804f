// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.splashad.api;

public interface ATSplashExListener {
    default void onAdClick(com.anythink.core.api.ATAdInfo p0) {  }
    default void onAdDismiss(com.anythink.core.api.ATAdInfo p0, com.anythink.splashad.api.ATSplashAdExtraInfo p1) {  }
    default void onAdLoadTimeout() {  }
    default void onAdLoaded(boolean p0) {  }
    default void onAdShow(com.anythink.core.api.ATAdInfo p0) {  }
    default void onDeeplinkCallback(com.anythink.core.api.ATAdInfo p0, boolean p1) {  }
    default void onDownloadConfirm(android.content.Context p0, com.anythink.core.api.ATAdInfo p1, com.anythink.core.api.ATNetworkConfirmInfo p2) {  }
    default void onNoAdError(com.anythink.core.api.AdError p0) {  }
}
