/*
 * Appends loaded pages to the reader view's adapter, hides loading and then passes the pages to
 * the optional next callback. On error it only hides loading and does not notify the next
 * callback.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import reader.text.view.PageItem;
import paging.PageCallback;

public class PageListCallback implements PageCallback {
    public final LiteReaderView view;
    public final PageCallback callback;

    public PageListCallback(LiteReaderView view, PageCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onPageError(String message) {
        this.view.hideLoading();
    }

    @Override
    public void onPageLoaded(List<PageItem> pages) {
        LiteReaderView.getAdapter(this.view).appendPages(pages);

        this.view.hideLoading();

        if (this.callback != null) {
            this.callback.onPageLoaded(pages);
        }
    }
}
