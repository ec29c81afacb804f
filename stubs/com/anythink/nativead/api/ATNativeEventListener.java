// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.nativead.api;

public interface ATNativeEventListener {
    default void onAdClicked(com.anythink.nativead.api.ATNativeAdView view, com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onAdImpressed(com.anythink.nativead.api.ATNativeAdView view, com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onAdVideoEnd(com.anythink.nativead.api.ATNativeAdView view) {  }
    default void onAdVideoProgress(com.anythink.nativead.api.ATNativeAdView view, int progress) {  }
    default void onAdVideoStart(com.anythink.nativead.api.ATNativeAdView view) {  }
}
