// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.rewardvideo.api;

public class ATRewardVideoAd {
    public ATRewardVideoAd(android.app.Activity p0, java.lang.String p1) {}
    public ATRewardVideoAd() {}
    public boolean isAdReady() { return false; }
    public void load() {  }
    public void setAdDownloadListener(java.lang.Object p0) {  }
    public void setAdListener(com.anythink.rewardvideo.api.ATRewardVideoExListener p0) {  }
    public void setAdListener(java.lang.Object p0) {  }
    public void setAdSourceStatusListener(java.lang.Object p0) {  }
    public void show(android.app.Activity p0) {  }
}
