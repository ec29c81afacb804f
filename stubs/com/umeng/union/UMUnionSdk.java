// Stand-in for the Umeng union ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.umeng.union;

public class UMUnionSdk {
    public static void init(android.content.Context p0) {  }
    public static void loadFeedAd(com.umeng.union.api.UMUnionApi.AdLoadListener p0) {  }
    public static void loadNativeBannerAd(com.umeng.union.api.UMUnionApi.AdLoadListener p0) {  }
    public static void loadNativeLargeBannerAd(com.umeng.union.api.UMUnionApi.AdLoadListener p0) {  }
}
