// Stand-in for the Umeng union ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.umeng.union.api;

public interface UMUnionApi {
    public interface AdEventListener {
        default void onClicked(android.view.View view) {  }
        default void onError(int code, java.lang.String message) {  }
        default void onExposed() {  }
    }
    public interface AdLoadListener<T> {
        default void onFailure(com.umeng.union.api.UMUnionApi.AdType adType, java.lang.String message) {  }
        default void onSuccess(com.umeng.union.api.UMUnionApi.AdType adType, T ad) {  }
    }
    public enum AdType { FEED, NATIVE_BANNER, NATIVE_LARGE_BANNER }
}
