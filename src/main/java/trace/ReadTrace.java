package trace;

import app.novel.tasks.ReaderPerformanceUbc;
import app.reader.ReadProgress;
import reader.repository.RepositoryHolder;

/**
 * The reader's start report, sent from the scroll list: log reports how long the reader took to
 * show its first page (animType "listview", pageType "ready" or "pay") for the current book, and
 * markChapter records the chapter that page belongs to.
 */
public final class ReadTrace {
    private ReadTrace() {
    }

    public static void log(String animType, String pageType) {
        // Without a repository or book, the report is still sent, with null book and chapter ids.
        ReadProgress book = RepositoryHolder.repository != null ? RepositoryHolder.repository.bookInfo : null;
        String gid = book != null ? book.id : null;
        String cid = book != null ? book.chapterId : null;
        // The time is taken at the call, so call this when the first page shows.
        ReaderPerformanceUbc.reportReaderStart(System.currentTimeMillis(), gid, cid, animType, pageType);
    }

    public static void markChapter(int chapterIndex) {
        // A shared static, so the last call wins.
        ReaderPerformanceUbc.chapterIndex = chapterIndex;
    }
}
