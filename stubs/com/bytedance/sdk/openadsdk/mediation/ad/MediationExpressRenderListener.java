// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface MediationExpressRenderListener {
    default void onAdClick() {  }
    default void onAdShow() {  }
    default void onRenderFail(android.view.View p0, java.lang.String p1, int p2) {  }
    default void onRenderSuccess(android.view.View p0, float p1, float p2, boolean p3) {  }
}
