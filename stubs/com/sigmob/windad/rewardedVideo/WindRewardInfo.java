// Stand-in for the Sigmob ad SDK, which no registry serves: whether the reward video was played to its end.
package com.sigmob.windad.rewardedVideo;

public class WindRewardInfo {
    private final boolean complete;
    WindRewardInfo(boolean complete) { this.complete = complete; }
    public boolean isComplete() { return complete; }
}
