// Stand-in for the Sigmob ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.sigmob.windad.rewardedVideo;

public interface WindRewardedVideoAdListener {
    default void onVideoAdClicked(java.lang.String p0) {  }
    default void onVideoAdClosed(com.sigmob.windad.rewardedVideo.WindRewardInfo p0, java.lang.String p1) {  }
    default void onVideoAdLoadError(com.sigmob.windad.WindAdError p0, java.lang.String p1) {  }
    default void onVideoAdLoadSuccess(java.lang.String p0) {  }
    default void onVideoAdPlayEnd(java.lang.String p0) {  }
    default void onVideoAdPlayError(com.sigmob.windad.WindAdError p0, java.lang.String p1) {  }
    default void onVideoAdPlayStart(java.lang.String p0) {  }
    default void onVideoAdPreLoadFail(java.lang.String p0) {  }
    default void onVideoAdPreLoadSuccess(java.lang.String p0) {  }
}
