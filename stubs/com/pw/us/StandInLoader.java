// Stand-in for the PLB ad SDK, which no registry serves: hands a request one plain ad at once, then reports the show when its container reaches a window and each click on its view group.
package com.pw.us;

import android.view.View;

public final class StandInLoader {
    private StandInLoader() { }
    public static void load(Setting setting) { setting.listener.onLoaded(new AdInfo(), setting); }
    public static void register(final Setting setting) {
        View shown = setting.container != null ? setting.container : setting.group;
        if (shown != null) {
            if (shown.isAttachedToWindow()) {
                setting.listener.onShowed();
            } else {
                shown.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override public void onViewAttachedToWindow(View v) { v.removeOnAttachStateChangeListener(this); setting.listener.onShowed(); }
                    @Override public void onViewDetachedFromWindow(View v) { }
                });
            }
        }
        View clicked = setting.group != null ? setting.group : setting.container;
        if (clicked != null) {
            clicked.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) { setting.listener.onClicked(); }
            });
        }
    }
}
