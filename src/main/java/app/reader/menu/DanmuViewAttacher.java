/*
 * Moves the danmu view supplied by the novel bridge into the given root. Without a bridge or view
 * nothing changes. Otherwise the view is first detached from any current parent, since a view can
 * have only one parent. The root's other children are removed before the view is added, and a null
 * root leaves the view detached.
 */
package app.reader.menu;

import android.view.View;
import android.view.ViewGroup;

import bridge.AdBridge;

public class DanmuViewAttacher {
    public void attachDanmuView(ViewGroup rootView) {
        AdBridge novelBridge = ReaderUtility.getNovelBridge();
        View danmuView = null;
        if (novelBridge != null) {
            danmuView = novelBridge.getReaderView("GET_NOVEL_DANMU_SHOW_VIEW", null);
        }
        if (danmuView == null) {
            return;
        }
        if (danmuView.getParent() != null && ViewGroup.class.isInstance(danmuView.getParent())) {
            ViewGroup parentView = (ViewGroup) danmuView.getParent();
            parentView.removeView(danmuView);
        }
        if (rootView != null) {
            rootView.removeAllViews();
            rootView.addView(danmuView);
        }
    }
}
