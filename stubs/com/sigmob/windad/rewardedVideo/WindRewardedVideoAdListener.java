// Stand-in for the Sigmob ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.sigmob.windad.rewardedVideo;

public interface WindRewardedVideoAdListener {
    default void onVideoAdClicked(java.lang.String placementId) {  }
    default void onVideoAdClosed(com.sigmob.windad.rewardedVideo.WindRewardInfo rewardInfo, java.lang.String placementId) {  }
    default void onVideoAdLoadError(com.sigmob.windad.WindAdError error, java.lang.String placementId) {  }
    default void onVideoAdLoadSuccess(java.lang.String placementId) {  }
    default void onVideoAdPlayEnd(java.lang.String placementId) {  }
    default void onVideoAdPlayError(com.sigmob.windad.WindAdError error, java.lang.String placementId) {  }
    default void onVideoAdPlayStart(java.lang.String placementId) {  }
    default void onVideoAdPreLoadFail(java.lang.String placementId) {  }
    default void onVideoAdPreLoadSuccess(java.lang.String placementId) {  }
}
