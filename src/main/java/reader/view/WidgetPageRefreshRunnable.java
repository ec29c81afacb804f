/*
 * Runnable that makes a call on the object returned by ZLAndroidWidget.m for the stored widget,
 * and skips the call when that object is null.
 */
package reader.view;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class WidgetPageRefreshRunnable implements Runnable {
    public final ZLAndroidWidget widget;

    public WidgetPageRefreshRunnable(ZLAndroidWidget w) {
        this.widget = w; // 保留当前 widget 的实例对象
    }

    @Override
    public void run() {
        if (ZLAndroidWidget.m(this.widget) != null) {
            ZLAndroidWidget.m(this.widget).d();
        }
    }
}
