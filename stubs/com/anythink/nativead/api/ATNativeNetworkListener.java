// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.nativead.api;

public interface ATNativeNetworkListener {
    default void onNativeAdLoadFail(com.anythink.core.api.AdError error) {  }
    default void onNativeAdLoaded() {  }
}
