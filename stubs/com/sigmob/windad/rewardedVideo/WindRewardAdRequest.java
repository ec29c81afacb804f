// Stand-in for the Sigmob ad SDK, which no registry serves: the placement a reward video is asked for.
package com.sigmob.windad.rewardedVideo;

public class WindRewardAdRequest {
    final String placementId;
    public WindRewardAdRequest(java.lang.String adPlacementId, java.lang.Object userId, java.util.Map<java.lang.String,java.lang.Object> options) { placementId = adPlacementId; }
}
