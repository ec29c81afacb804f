package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import app.reader.litereader.adapter.ListChangeType;
import app.reader.litereader.adapter.ReaderEndlessScrollListener;
import paging.PageCallback;
import text.StringUtils;
import reader.text.view.PageItem;

public class PreviousChapterLoadCallback implements PageCallback {

    public final ReaderEndlessScrollListener owner;

    public final int pageIndex;

    /**
     * Carries the page index to report if loading fails, so the view can mark that entry as
     * failed.
     */
    public PreviousChapterLoadCallback(ReaderEndlessScrollListener owner, int idx) {
        this.owner = owner;
        pageIndex = idx;
    }

    /**
     * 加载错误。
     *
     * @param message 错误信息
     */
    @Override
    public void onPageError(String message) {
        LiteReaderView.setLoading(owner.readerView, false);
        // The loading flag is cleared first so the failed index is shown as an error instead of a
        // spinner.
        LiteReaderView.setFailedIndex(owner.readerView, pageIndex);
        owner.readerView.refresh();
    }

    /**
     * 加载成功。
     *
     * @param pages 加载的页
     */
    @Override
    public void onPageLoaded(List<PageItem> pages) {
        LiteReaderView.setLoading(owner.readerView, false);
        // The loading flag is cleared before these early returns, so an empty result still stops
        // the spinner.
        if (LiteReaderView.getAdapter(owner.readerView) == null) {
            return;
        }
        if (pages == null || pages.size() == 0) {
            return;
        }
        // Takes the last page of the loaded (previous) chapter, the one right above the pages
        // already shown, and passes it on with the insert request so the reader stays there.
        PageItem firstPage = (PageItem) StringUtils.getElement(pages, pages.size() - 1);
        LiteReaderView.getAdapter(owner.readerView).insertPagesAndNotify(pages, new ChapterRequest(this, firstPage));
        // The top loading row is removed only after the pages are inserted.
        LiteReaderView.getAdapter(owner.readerView).updateTopLoading(ListChangeType.remove);
    }
}
