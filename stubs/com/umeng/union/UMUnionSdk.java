// Stand-in for the Umeng union ad SDK, which no registry serves: each load hands back one plain native ad at once, no network.
package com.umeng.union;

import com.umeng.union.api.UMUnionApi;

public class UMUnionSdk {
    public static void init(android.content.Context context) {  }
    @SuppressWarnings("unchecked")
    private static void load(UMUnionApi.AdType type, UMUnionApi.AdLoadListener listener) {
        listener.onSuccess(type, new StandInNativeAD());
    }
    public static void loadFeedAd(com.umeng.union.api.UMUnionApi.AdLoadListener listener) { load(UMUnionApi.AdType.FEED, listener); }
    public static void loadNativeBannerAd(com.umeng.union.api.UMUnionApi.AdLoadListener listener) { load(UMUnionApi.AdType.NATIVE_BANNER, listener); }
    public static void loadNativeLargeBannerAd(com.umeng.union.api.UMUnionApi.AdLoadListener listener) { load(UMUnionApi.AdType.NATIVE_LARGE_BANNER, listener); }
}
