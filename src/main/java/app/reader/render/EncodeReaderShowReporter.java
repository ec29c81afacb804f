/*
 * A Runnable that sends one show statistic carrying the current book id and chapter id.
 * ReadingTimeLifecycle posts it 300 ms after attach.
 */
package app.reader.render;

import app.book.ChapterInfo;
import reader.model.ChapterExtra;
import app.reader.menu.ReaderUtility;
import app.reader.repository.ReaderBookRepository;
import app.reader.data.AdDelegateHolder;

/**
 * Encode Reader展示统计
 *
 */
public class EncodeReaderShowReporter implements Runnable {
    public EncodeReaderShowReporter(ReadingTimeLifecycle listener) {
    }

    @Override
    public void run() {
        // Empty strings are used when no chapter extra or catalog item is loaded, so the report is
        // still sent.
        String bookId = "";
        ChapterExtra chapterExtra = ReaderBookRepository.getInstance().chapterExtra;
        if (chapterExtra != null) {
            bookId = chapterExtra.cpid;
        }

        ChapterInfo currCatalogItem = ReaderUtility.getCatalogItem(-1);
        AdDelegateHolder.reportStat("933", "show", "encodereader", "", bookId,
                currCatalogItem != null ? currCatalogItem.chapterId : "", null);
    }
}
