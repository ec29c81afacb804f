// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.nativead.api;

public interface ATNativeDislikeListener {
    default void onAdCloseButtonClick(com.anythink.nativead.api.ATNativeAdView view, com.anythink.core.api.ATAdInfo adInfo) {  }
}
