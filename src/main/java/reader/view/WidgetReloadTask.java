/*
 * Runnable that updates two objects obtained from the widget, skipping each one that is null, and
 * then asks the application's reader to redraw after reload.
 */
package reader.view;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.core.library.ZLibrary;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.controller.ReaderApp;

public class WidgetReloadTask implements Runnable {
    public final ZLAndroidWidget widget;

    public WidgetReloadTask(ZLAndroidWidget w) {
        this.widget = w; // 保留当前 widget 的实例对象
    }

    @Override
    public void run() {
        if (ZLAndroidWidget.a(this.widget) != null) {
            ZLAndroidWidget.a(this.widget).l = true;
        }
        if (ZLAndroidWidget.b(this.widget) != null) {
            ZLAndroidWidget.b(this.widget).e();
        }
        // ZLibrary.Instance() is cast to ReaderApp, so the library instance must be that type; a
        // null app or reader skips the redraw.
        ReaderApp app = (ReaderApp) ZLibrary.Instance();
        if (app != null) {
            FBReader reader = app.getReader();
            if (reader != null) {
                reader.redrawAfterReload();
            }
        }
    }
}
