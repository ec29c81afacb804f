/*
 * Handles pages fetched for endless scrolling at the bottom of the reader. Both outcomes clear the
 * reader view's loading flag first. On error the bottom loading row switches to its error state.
 * On success, when an adapter exists and the list is non-empty, the pages are appended and the
 * bottom loading row is removed.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import app.reader.litereader.adapter.ListChangeType;
import app.reader.litereader.adapter.ReaderEndlessScrollListener;
import reader.text.view.PageItem;
import paging.PageCallback;

public class PageFetchCallback implements PageCallback {
    public final ReaderEndlessScrollListener listener;

    public PageFetchCallback(ReaderEndlessScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageError(String message) {
        LiteReaderView.setLoadingState(this.listener.readerView, false);
        LiteReaderView.getAdapter(this.listener.readerView).updateBottomLoading(ListChangeType.error);
    }

    @Override
    public void onPageLoaded(List<PageItem> pages) {
        LiteReaderView.setLoadingState(this.listener.readerView, false);
        // Null or empty pages, or a missing adapter, leave the bottom loading row as it is.
        if (LiteReaderView.getAdapter(this.listener.readerView) != null && pages != null && pages.size() != 0) {
            LiteReaderView.getAdapter(this.listener.readerView).appendPages(pages);
            LiteReaderView.getAdapter(this.listener.readerView).updateBottomLoading(ListChangeType.remove);
        }
    }
}
