// Stand-in for the Umeng union ad SDK, which no registry serves: one plain native ad (title, text, empty image address) that reports exposure when its layout shows and a click on its click views.
package com.umeng.union;

import android.view.View;

class StandInNativeAD implements UMNativeAD {
    private com.umeng.union.api.UMUnionApi.AdEventListener listener;

    @Override
    public void bindView(android.content.Context context, com.umeng.union.widget.UMNativeLayout layout, java.util.List<View> clickViews) {
        layout.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override public void onViewAttachedToWindow(View v) { v.removeOnAttachStateChangeListener(this); if (listener != null) { listener.onExposed(); } }
            @Override public void onViewDetachedFromWindow(View v) { }
        });
        if (layout.isAttachedToWindow() && listener != null) { listener.onExposed(); }
        if (clickViews == null) { return; }
        for (View v : clickViews) {
            v.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) { if (listener != null) { listener.onClicked(view); } }
            });
        }
    }
    @Override public void destroy() { listener = null; }
    @Override public String getContent() { return "推荐内容"; }
    @Override public String getImageUrl() { return ""; }
    @Override public String getTitle() { return "广告"; }
    @Override public void setAdEventListener(com.umeng.union.api.UMUnionApi.AdEventListener eventListener) { listener = eventListener; }
}
