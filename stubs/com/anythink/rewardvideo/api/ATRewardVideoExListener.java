// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.rewardvideo.api;

public interface ATRewardVideoExListener {
    default void onAgainReward(com.anythink.core.api.ATAdInfo p0) {  }
    default void onDeeplinkCallback(com.anythink.core.api.ATAdInfo p0, boolean p1) {  }
    default void onDownloadConfirm(android.content.Context p0, com.anythink.core.api.ATAdInfo p1, com.anythink.core.api.ATNetworkConfirmInfo p2) {  }
    default void onReward(com.anythink.core.api.ATAdInfo p0) {  }
    default void onRewardedVideoAdAgainPlayClicked(com.anythink.core.api.ATAdInfo p0) {  }
    default void onRewardedVideoAdAgainPlayEnd(com.anythink.core.api.ATAdInfo p0) {  }
    default void onRewardedVideoAdAgainPlayFailed(com.anythink.core.api.AdError p0, com.anythink.core.api.ATAdInfo p1) {  }
    default void onRewardedVideoAdAgainPlayStart(com.anythink.core.api.ATAdInfo p0) {  }
    default void onRewardedVideoAdClosed(com.anythink.core.api.ATAdInfo p0) {  }
    default void onRewardedVideoAdFailed(com.anythink.core.api.AdError p0) {  }
    default void onRewardedVideoAdLoaded() {  }
    default void onRewardedVideoAdPlayClicked(com.anythink.core.api.ATAdInfo p0) {  }
    default void onRewardedVideoAdPlayEnd(com.anythink.core.api.ATAdInfo p0) {  }
    default void onRewardedVideoAdPlayFailed(com.anythink.core.api.AdError p0, com.anythink.core.api.ATAdInfo p1) {  }
    default void onRewardedVideoAdPlayStart(com.anythink.core.api.ATAdInfo p0) {  }
}
