// Stand-in for the JD ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.jd.ad.sdk.imp;

public interface JadListener {
    default void onAdClicked() {  }
    default void onAdDismissed() {  }
    default void onAdExposure() {  }
    default void onAdLoadFailed(int code, java.lang.String error) {  }
    default void onAdLoadSuccess() {  }
    default void onAdRenderFailed(int code, java.lang.String error) {  }
    default void onAdRenderSuccess(android.view.View view) {  }
}
