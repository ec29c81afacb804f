/*
 * Runnable that fetches a book's ChapterExtra. When useLocalCache is set it tries the repository's
 * local store first. If that flag is off, or the local lookup finds nothing, it asks the server
 * for bookId and hands over the same callback.
 */
package reader.repository;

import app.reader.ReadProgress;

import reader.model.ChapterExtra;

import reader2.ResultCallback;

public class PiratedChapterExtraLoadTask implements Runnable {
    public final boolean useLocalCache;
    public final ReadProgress bookInfo;
    public final ResultCallback callback;
    public final long bookId;

    public PiratedChapterExtraLoadTask(final BookStatusFetcher dataService, boolean useLocalCache, ReadProgress bookInfo, ResultCallback callback, long bookId) {
        this.useLocalCache = useLocalCache;
        this.bookInfo = bookInfo;
        this.callback = callback;
        this.bookId = bookId;
    }

    @Override
    public void run() {
        ChapterExtra catalogInfo = null;

        // A local lookup is only tried when useLocalCache is true; a local hit answers the
        // callback and skips the server request.
        if (useLocalCache) {
            ReaderDataRepository repo = RepositoryHolder.repository;
            catalogInfo = repo.loadChapterExtraFromLocal(bookInfo);
            if (catalogInfo != null) {
                callback.onResult(catalogInfo);
                return;
            }

        }

        // The server lookup is keyed by bookId, while the local one uses bookInfo, and the result
        // reaches callback inside loadChapterExtraFromServer.
        RepositoryHolder.repository.loadChapterExtraFromServer(bookId, callback);
    }
}
