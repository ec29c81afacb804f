// Stand-in for the Sigmob ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.sigmob.windad.rewardedVideo;

public class WindRewardedVideoAd {
    public WindRewardedVideoAd(android.app.Activity p0, com.sigmob.windad.rewardedVideo.WindRewardAdRequest p1) {}
    public WindRewardedVideoAd() {}
    public void destroy() {  }
    public boolean isReady() { return false; }
    public void loadAd() {  }
    public void setWindRewardedVideoAdListener(com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener p0) {  }
    public void show(android.app.Activity p0, java.util.Map<java.lang.String,java.lang.Object> p1) {  }
}
