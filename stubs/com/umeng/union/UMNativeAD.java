// Stand-in for the Umeng union ad SDK, which no registry serves: the members the app's ad code calls, no network.
package com.umeng.union;

public interface UMNativeAD {
    default void bindView(android.content.Context p0, com.umeng.union.widget.UMNativeLayout p1, java.util.List<android.view.View> p2) {  }
    default void destroy() {  }
    default java.lang.String getContent() { return null; }
    default java.lang.String getImageUrl() { return null; }
    default java.lang.String getTitle() { return null; }
    default void setAdEventListener(com.umeng.union.api.UMUnionApi.AdEventListener p0) {  }
}
