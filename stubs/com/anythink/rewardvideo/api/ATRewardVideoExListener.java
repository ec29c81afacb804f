// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.rewardvideo.api;

/**
 * In this stub ATRewardVideoAd fires only the loaded, play start, clicked, play end, reward and
 * closed callbacks, never the failure or again-play ones.
 */
public interface ATRewardVideoExListener {
    default void onAgainReward(com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onDeeplinkCallback(com.anythink.core.api.ATAdInfo adInfo, boolean isSuccess) {  }
    default void onDownloadConfirm(android.content.Context context, com.anythink.core.api.ATAdInfo adInfo, com.anythink.core.api.ATNetworkConfirmInfo networkConfirmInfo) {  }
    default void onReward(com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onRewardedVideoAdAgainPlayClicked(com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onRewardedVideoAdAgainPlayEnd(com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onRewardedVideoAdAgainPlayFailed(com.anythink.core.api.AdError error, com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onRewardedVideoAdAgainPlayStart(com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onRewardedVideoAdClosed(com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onRewardedVideoAdFailed(com.anythink.core.api.AdError error) {  }
    default void onRewardedVideoAdLoaded() {  }
    default void onRewardedVideoAdPlayClicked(com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onRewardedVideoAdPlayEnd(com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onRewardedVideoAdPlayFailed(com.anythink.core.api.AdError error, com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onRewardedVideoAdPlayStart(com.anythink.core.api.ATAdInfo adInfo) {  }
}
