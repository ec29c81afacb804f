// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.splashad.api;

public interface ATSplashExListener {
    default void onAdClick(com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onAdDismiss(com.anythink.core.api.ATAdInfo adInfo, com.anythink.splashad.api.ATSplashAdExtraInfo extraInfo) {  }
    default void onAdLoadTimeout() {  }
    default void onAdLoaded(boolean isTimeout) {  }
    default void onAdShow(com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onDeeplinkCallback(com.anythink.core.api.ATAdInfo adInfo, boolean isSuccess) {  }
    default void onDownloadConfirm(android.content.Context context, com.anythink.core.api.ATAdInfo adInfo, com.anythink.core.api.ATNetworkConfirmInfo networkConfirmInfo) {  }
    default void onNoAdError(com.anythink.core.api.AdError error) {  }
}
