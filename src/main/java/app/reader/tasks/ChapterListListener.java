/*
 * Replaces the reader view's list contents when a page load succeeds, then scrolls back to the
 * chapter and offset of the view's header page; load errors are ignored.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import paging.PageCallback;
import reader.text.view.PageItem;

/**
 * 章节列表回调监听器
 */
public class ChapterListListener implements PageCallback {
    public final LiteReaderView readerView;

    public ChapterListListener(LiteReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void onPageError(String errorMsg) {
    }

    @Override
    public void onPageLoaded(List<PageItem> pages) {
        // Without an adapter the loaded pages are dropped and no scroll happens.
        if (LiteReaderView.getListAdapter(this.readerView) == null) {
            return;
        }
        LiteReaderView.getListAdapter(this.readerView).replacePages(pages);
        LiteReaderView.scrollToOffset(this.readerView, LiteReaderView.getHeaderPage(this.readerView).chapterIndex, LiteReaderView.getHeaderPage(this.readerView).offset);
    }
}
