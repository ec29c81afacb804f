// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.banner.api;

public interface ATBannerExListener {
    default void onBannerAutoRefreshFail(com.anythink.core.api.AdError p0) {  }
    default void onBannerAutoRefreshed(com.anythink.core.api.ATAdInfo p0) {  }
    default void onBannerClicked(com.anythink.core.api.ATAdInfo p0) {  }
    default void onBannerClose(com.anythink.core.api.ATAdInfo p0) {  }
    default void onBannerFailed(com.anythink.core.api.AdError p0) {  }
    default void onBannerLoaded() {  }
    default void onBannerShow(com.anythink.core.api.ATAdInfo p0) {  }
    default void onDeeplinkCallback(boolean p0, com.anythink.core.api.ATAdInfo p1, boolean p2) {  }
    default void onDownloadConfirm(android.content.Context p0, com.anythink.core.api.ATAdInfo p1, com.anythink.core.api.ATNetworkConfirmInfo p2) {  }
}
