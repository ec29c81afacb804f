/*
 * Page task that renders one page into a bitmap supplied by the caller, through the widget, and
 * reports the outcome to a LoadCallback. Because done is set at the end of every execute call,
 * later calls skip drawing.
 */
package reader.view;

import android.graphics.Bitmap;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.text.view.PageItem;

public class BitmapDrawTask extends PageTask {

    public ZLAndroidWidget widget;
    public PageItem page;
    public Bitmap bitmap;

    public BitmapDrawTask(PageBitmapCache pages, ZLAndroidWidget widget, PageItem page, Bitmap bitmap, LoadCallback listener) {
        super(pages, null);
        this.widget = widget;
        this.page = page;
        this.bitmap = bitmap;
        this.listener = listener;
    }

    @Override
    public void execute() {
        ZLAndroidWidget w = widget;
        if (w != null && !done) {
            Bitmap bm = bitmap;
            // A null or recycled bitmap cannot be drawn into, so the task finishes without calling
            // the listener.
            if (bm != null && !bm.isRecycled()) {
                try {
                    // onSuccess fires only when drawToBitmap returns true; a false result calls
                    // neither callback.
                    if (w.drawToBitmap(bitmap, page)) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                } catch (OutOfMemoryError e) {
                    // Reached only when drawing throws OutOfMemoryError; the error is not
                    // rethrown.
                    if (listener != null) {
                        listener.onFailure();
                    }
                }
            }
        }
        done = true;
    }
    public LoadCallback listener;
    @Override
    public int getIndex() {
        // Returns a fixed 0, and setPendingIndex ignores its argument, so this task never changes
        // slot.
        return 0;
    }

    @Override
    public void setPendingIndex(int newIndex) {
    }
}
