// Stand-in for the Umeng union ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.umeng.union.api;

public interface UMUnionApi {
    public interface AdEventListener {
        default void onClicked(android.view.View p0) {  }
        default void onError(int p0, java.lang.String p1) {  }
        default void onExposed() {  }
    }
    public interface AdLoadListener<T> {
        default void onFailure(com.umeng.union.api.UMUnionApi.AdType p0, java.lang.String p1) {  }
        default void onSuccess(com.umeng.union.api.UMUnionApi.AdType p0, T p1) {  }
    }
    public enum AdType { FEED, NATIVE_BANNER, NATIVE_LARGE_BANNER }
}
