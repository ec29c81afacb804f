/*
 * Posts a call on the object returned by the widget's b accessor, passing g's value and the stored
 * callback.
 */
package reader.view;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import app.reader.menu.CancelCallback;

public class WidgetRepaintRunnable implements Runnable {

    @Override
    public void run() {
        // If b returns null, the run does nothing.
        if (ZLAndroidWidget.b(widget) == null) {
            return;
        }
        ZLAndroidWidget.b(widget).b(ZLAndroidWidget.g(widget), type);
    }

    public final ZLAndroidWidget widget;
    public final CancelCallback type;

    public WidgetRepaintRunnable(ZLAndroidWidget widget, CancelCallback type) {
        this.widget = widget;
        this.type = type;
    }
}
