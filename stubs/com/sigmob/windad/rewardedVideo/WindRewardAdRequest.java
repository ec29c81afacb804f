// Stand-in for the Sigmob ad SDK, which no registry serves: the placement a reward video is asked for.
package com.sigmob.windad.rewardedVideo;

public class WindRewardAdRequest {
    final String placementId;
    public WindRewardAdRequest(java.lang.String p0, java.lang.Object p1, java.util.Map<java.lang.String,java.lang.Object> p2) { placementId = p0; }
}
