/*
 * Callback passed by NovelDownloadHelper.downloadBook to the catalog preload. On result or error,
 * it clears the helper's downloading flag so another download can start. On a result with a
 * non-empty book id whose chapter is not cached, it queues a ChapterExtraLoadTask for the stored
 * chapter id.
 */
package helper;

import android.text.TextUtils;

import app.novel.tasks.Logger;

import reader2.ResultCallback;

import reader.repository.ChapterExtraLoadTask;
import reader.repository.RepositoryHolder;

import novel.stats.NovelUtils;

import reader.model.CatalogInfo;

public final class ChapterPreloadTask implements ResultCallback {
    public final String bookId;
    public final long chapterId;

    public ChapterPreloadTask(String bookId, long chapterId) {
        this.bookId = bookId;
        this.chapterId = chapterId;
    }

    @Override // reader2.ResultCallback
    public void onResult(Object result) {
        CatalogInfo status = (CatalogInfo) result;
        // Cleared first, so the flag is reset before any later step can throw.
        NovelDownloadHelper.setDownloading(false);
        if (!TextUtils.isEmpty(this.bookId)) {
            String id = this.bookId;
            long chapter = this.chapterId;
            if (TextUtils.isEmpty(id)) {
                Logger.debug("ReaderDataService", "loadPiratedChapter: input params is invalid");
                throw null;
            } else if (RepositoryHolder.repository.getChapterFromCache(id) == null) {
                // Queued through NovelUtils.executeWithPriority with priority 0 under the tag
                // preloadTransChapter.
                NovelUtils.executeWithPriority(new ChapterExtraLoadTask(chapter, id, null), "preloadTransChapter", 0);
            }
        }
    }

    @Override // reader2.ResultCallback
    public void onError(int code, String message) {
        // The error path clears the same static flag directly.
        NovelDownloadHelper.downloading = false;
    }
}
