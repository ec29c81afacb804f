// Stand-in for the Sigmob ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.sigmob.windad.rewardedVideo;

public class WindRewardAdRequest {
    public WindRewardAdRequest(java.lang.String p0, java.lang.Object p1, java.util.Map<java.lang.String,java.lang.Object> p2) {}
    public WindRewardAdRequest() {}
}
