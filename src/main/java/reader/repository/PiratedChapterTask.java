/*
 * Runnable that delivers one chapter. It uses the repository's in-memory chapter cache unless
 * cancelled is set, and otherwise requests the chapter through loadPiratedChapter. Exactly one
 * path calls the callback.
 */
package reader.repository;

import reader2.ResultCallback;
import app.novel.tasks.Logger;
import app.reader.ReadProgress;
import reader.model.Chapter;

/**
 * 加载盗版章节
 *
 */
public class PiratedChapterTask implements Runnable {
    public final boolean cancelled;
    public final Chapter chapter;
    public final ResultCallback callback;
    public final ReadProgress bookInfo;

    public PiratedChapterTask(BookStatusFetcher dataService, boolean cancelled, Chapter chapter,
            ResultCallback callback, ReadProgress bookInfo) {
        this.cancelled = cancelled;
        this.chapter = chapter;
        this.callback = callback;
        this.bookInfo = bookInfo;
    }

    @Override
    public void run() {
        boolean isValidCache = false;
        if (!cancelled) {
            // 优先使用本地数据
            Chapter item = RepositoryHolder.repository.getChapterFromCache(chapter.chapterId);
            if (item != null) {
                isValidCache = true;
                Logger.info("ReaderDataService", "loadPiratedChapter: get from cache success");
                callback.onResult(item);
            }
        }
        if (!isValidCache) {
            // The server path sends chapter.range.cid rather than chapterId, so the requested id
            // and the cache key can differ.
            RepositoryHolder.repository.loadPiratedChapter(bookInfo, chapter, callback);
        }
    }
}
