// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.bridge.custom.draw;

public class MediationCustomDrawAd {
    public void callAdClick() {  }
    public void callAdShow() {  }
    public void callRenderSuccess(int width, int height) {  }
    public void callVideoCompleted() {  }
    public void callVideoError(int code, java.lang.String message) {  }
    public void callVideoPause() {  }
    public void callVideoResume() {  }
    public void callVideoStart() {  }
    public android.view.View getExpressView() { return null; }
    public boolean isClientBidding() { return false; }
    public com.bytedance.sdk.openadsdk.mediation.MediationConstant.AdIsReadyStatus isReadyCondition() { return null; }
    public void onDestroy() {  }
    public void onPause() {  }
    public void onResume() {  }
    public void render() {  }
    public void setBiddingPrice(int price) {  }
    public void setExpressAd(boolean isExpressAd) {  }
    public void setInteractionType(int interactionType) {  }
}
