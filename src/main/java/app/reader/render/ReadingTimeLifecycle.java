/*
 * A listener that turns reader view events into statistics: a chapter-change report, a
 * start-reading event, a reading-time event and a delayed show report. startTime is stamped in
 * onDestroy and endTime in onCreateView. The reading time logged is therefore the uptime between
 * the latest onDestroy and the following onCreateView.
 */
package app.reader.render;

import android.content.Context;
import android.os.SystemClock;

import app.book.ChapterInfo;
import reader.model.ChapterExtra;
import app.inject.Logger;
import app.reader.menu.ReaderUtility;
import novel.novel.sdk.reader.common.StatisticManager;
import app.reader.api.ReaderEvents;
import app.reader.repository.ReaderBookRepository;
import app.reader.data.AdDelegateHolder;

import org.geometerplus.fbreader.book.Book;

import reader2.EmptyReaderViewListener;
import reader.util.ThreadUtils;

public final class ReadingTimeLifecycle extends EmptyReaderViewListener {

    /**
     * Stays 0 until onDestroy runs; if onCreateView comes first, the logged time is the full
     * uptimeMillis value.
     */
    public long startTime;
    public long endTime;

    @Override
    public void onPaddingChanged(int oldFullIndex, int oldRealIndex, int fullIndex, int realIndex) {
        // Only a change of the real chapter index sends a report. Turning from page 3 to page 4
        // within one chapter sends nothing.
        if (oldRealIndex != realIndex) {
            // 翻章时统计
            String bookId = "";
            ChapterExtra chapterExtra = ReaderBookRepository.getInstance().chapterExtra;
            if (chapterExtra != null) {
                bookId = chapterExtra.cpid;
            }

            ChapterInfo currCatalogItem = ReaderUtility.getCatalogItem(fullIndex);
            AdDelegateHolder.reportStat("856", "online", "free_chapter", "zhuanma", bookId,
                    currCatalogItem != null ? currCatalogItem.chapterId : "", null);
        }
    }

    @Override
    public void onCreateView(Context activity) {
        endTime = SystemClock.uptimeMillis();
        // For example, a startTime of 10000 and an endTime of 13500 give "3500ms".
        long readingTime = endTime - startTime;
        String readingValue = readingTime + "ms";
        Logger logger = StatisticManager.sInstance.statisticListener;
        if (logger != null) {
            logger.inject(ReaderEvents.EVENT_LOG_READING_TIME, readingValue, String.valueOf(1));
        }
    }

    @Override
    public void onDestroy(Context activity) {
        startTime = SystemClock.uptimeMillis();

        Book book = ReaderBookRepository.getInstance().book;
        Logger logger = StatisticManager.sInstance.statisticListener;
        String bookTypeValue;
        if (book != null) {
            bookTypeValue = String.valueOf(book.getReadType());
        } else {
            bookTypeValue = "";
        }
        if (logger != null) {
            logger.inject(ReaderEvents.UBC_EVENT_START_READING, bookTypeValue, "");
        }
    }

    @Override
    public void onAttach(Context activity) {
        // Delays the show report by 300 ms instead of sending it during attach.
        long delay = 300;
        ThreadUtils.postDelayedElastic(new EncodeReaderShowReporter(this), delay);
    }
}
