// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk;

public class TTDrawFeedAd extends com.bytedance.sdk.openadsdk.TTFeedAd {
    public void destroy() {  }
    public android.view.View getAdView() { return null; }
    public com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager getMediationManager() { return new com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager() { }; }
    public void render() {  }
    public void setCanInterruptVideoPlay(boolean canInterrupt) {  }
    public void setExpressRenderListener(com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener listener) {  }
}
