/*
 * Page-load callback that repaints the reader view. On success, it replaces the adapter's pages
 * with the loaded list and scrolls back to the current page's chapter and page index. Errors are
 * only logged.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import app.reader.misc.ReaderLog;
import paging.PageCallback;
import text.StringUtils;
import reader.text.view.PageItem;

public class RepaintPageCallback implements PageCallback {

    public final LiteReaderView view;

    public RepaintPageCallback(LiteReaderView v) {
        view = v;
    }

    @Override
    public void onPageError(String text) {
        // The existing pages stay as they were on error.
        ReaderLog.logDebugWithTag("LiteReaderView", "repaintPage onError:");
    }

    @Override
    public void onPageLoaded(List<PageItem> pagesList) {
        // Without an adapter the loaded pages are dropped.
        if (LiteReaderView.getAdapter(view) == null) {
            return;
        }
        ReaderLog.logDebugWithTag("LiteReaderView", StringUtils.builderOf("repaintPage newPageSize:").append(pagesList.size()).toString());
        LiteReaderView.getAdapter(view).replacePages(pagesList);
        // The scroll comes after replacePages, so it targets the same chapter and page within the
        // new list.
        LiteReaderView.scrollToPage(view, LiteReaderView.getCurrentPage(view).chapterIndex, LiteReaderView.getCurrentPage(view).pageIndex);
    }
}
