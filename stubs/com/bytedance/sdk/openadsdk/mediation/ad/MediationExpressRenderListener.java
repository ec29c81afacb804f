// Stand-in for the Pangle (CSJ) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.bytedance.sdk.openadsdk.mediation.ad;

public interface MediationExpressRenderListener {
    default void onAdClick() {  }
    default void onAdShow() {  }
    default void onRenderFail(android.view.View view, java.lang.String message, int code) {  }
    default void onRenderSuccess(android.view.View view, float width, float height, boolean isExpress) {  }
}
