// Stand-in for the Sigmob ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
    public boolean isComplete() { return false; }
}
