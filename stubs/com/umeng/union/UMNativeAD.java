// Stand-in for the Umeng union ad SDK, which no registry serves: the native ad that the loads hand back.
package com.umeng.union;

public interface UMNativeAD {
    void bindView(android.content.Context context, com.umeng.union.widget.UMNativeLayout layout, java.util.List<android.view.View> clickViews);
    void destroy();
    java.lang.String getContent();
    java.lang.String getImageUrl();
    java.lang.String getTitle();
    void setAdEventListener(com.umeng.union.api.UMUnionApi.AdEventListener listener);
}
