// Stand-in for the TopOn (AnyThink) ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.anythink.banner.api;

public interface ATBannerExListener {
    default void onBannerAutoRefreshFail(com.anythink.core.api.AdError error) {  }
    default void onBannerAutoRefreshed(com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onBannerClicked(com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onBannerClose(com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onBannerFailed(com.anythink.core.api.AdError error) {  }
    default void onBannerLoaded() {  }
    default void onBannerShow(com.anythink.core.api.ATAdInfo adInfo) {  }
    default void onDeeplinkCallback(boolean isRefresh, com.anythink.core.api.ATAdInfo adInfo, boolean isSuccess) {  }
    default void onDownloadConfirm(android.content.Context context, com.anythink.core.api.ATAdInfo adInfo, com.anythink.core.api.ATNetworkConfirmInfo networkConfirmInfo) {  }
}
