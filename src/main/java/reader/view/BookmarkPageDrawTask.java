/*
 * Page task that asks the widget to lay out one page if it is empty, without drawing a bitmap. It
 * calls the listener's onFailure only when that layout throws OutOfMemoryError. Done is set after
 * every execute call, so the layout request runs once.
 */
package reader.view;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import reader.text.view.PageItem;

public class BookmarkPageDrawTask extends PageTask {

    public ZLAndroidWidget widget;
    public PageItem page;

    public BookmarkPageDrawTask(PageBitmapCache pages, ZLAndroidWidget widget, PageItem page, LoadCallback listener) {
        super(pages, null);
        this.widget = widget;
        this.page = page;
        this.listener = listener;
    }

    @Override
    public void execute() {
        ZLAndroidWidget w = widget;
        if (w != null && !done) {
            try {
                // No onSuccess call follows a layout that completes normally.
                w.layoutPageIfEmpty(page);
            } catch (OutOfMemoryError e) {
                if (listener != null) {
                    listener.onFailure();
                }
            }
        }
        done = true;
    }
    public LoadCallback listener;
    @Override
    public int getIndex() {
        // Fixed index 0; setPendingIndex below does nothing.
        return 0;
    }

    @Override
    public void setPendingIndex(int newIndex) {
    }
}
