/*
 * Wraps a PageCallback for a chapter load and adds work after it, and nothing happens unless a
 * delegate is set. The delegate always hears the outcome first. In mode 0, success schedules a
 * scroll to chapterIndex after 300 ms and reports a text-link show statistic, while an error shows
 * the chapter at once. After a success, a start-reader performance event is logged when a reader
 * activity, a book and a logger exist and PerformanceState.startReaderReported is still false. The
 * flag is then set, which blocks repeats.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import java.util.List;

import app.book.ChapterInfo;
import novel.novel.sdk.reader.common.StatisticManager;
import app.reader.api.ReaderEvents;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.ReaderUtility;
import app.reader.repository.ReaderBookRepository;
import app.inject.Logger;
import reader.model.ChapterExtra;
import paging.PageCallback;
import perf.PerformanceState;
import reader.text.view.PageItem;
import reader.util.ThreadUtils;

import org.geometerplus.fbreader.book.Book;

// 页面加载回调，负责处理章节加载完成后的逻辑
public class PageLoadCallback implements PageCallback {
    public final PageCallback delegate;
    public final LiteReaderView view;
    public final int mode;
    public final int chapterIndex;

    public PageLoadCallback(LiteReaderView view, PageCallback delegate, int mode, int chapterIndex) {
        this.view = view;
        this.delegate = delegate;
        this.mode = mode;
        this.chapterIndex = chapterIndex;
    }

    @Override
    public void onPageLoaded(List<PageItem> pages) {
        if (delegate != null) {
            delegate.onPageLoaded(pages);

            if (mode == 0) {
                // ScrollToPageTask later calls view.showChapter(chapterIndex) on the UI thread.
                ThreadUtils.postDelayedOnUiThread(new ScrollToPageTask(this), 300L);

                reportAdImpression(chapterIndex);
            }

            if (ReaderUtility.getLiteReaderActivity() != null) {
                Book book = ReaderBookRepository.getInstance().book;
                if (book != null) {
                    Logger logger = StatisticManager.sInstance.statisticListener;
                    if (logger != null && !PerformanceState.startReaderReported) {
                        // The current time, the book id and the chapter id are sent as strings.
                        logger.inject(ReaderEvents.EVENT_READER_PERFORMANCE_START_READER, System.currentTimeMillis() + "", book.getId() + "", book.getChapterId(), "listview", "ready");
                        PerformanceState.startReaderReported = true;
                    }
                }
            }
        }
    }

    /**
     * Builds the statistic from the repository's chapter extra name and from the chapter id of the
     * catalog entry for index. Each falls back to an empty string when it is missing.
     */
    private void reportAdImpression(int index) {
        String chapterId = "";
        ChapterExtra extra = ReaderBookRepository.getInstance().chapterExtra;
        String name = "";
        if (extra != null)
            name = extra.chapterName;

        ChapterInfo chapter = ReaderUtility.getCatalogItem(index);
        if (chapter != null) {
            chapterId = chapter.chapterId;
        }

        AdDelegateHolder.reportStat("1024", "show", "reader_content", "operating", name, chapterId, "textlink");
    }

    @Override
    public void onPageError(String message) {
        if (delegate != null) {
            delegate.onPageError(message);
            if (mode == 0) {
                view.showChapter(chapterIndex);
            }
        }
    }
}
