/*
 * Error handler for loadPiratedChapter's request. It logs the exception message and forwards it
 * with code 0.
 */
package reader.repository;

import reader2.ResultCallback;
import app.novel.tasks.Logger;
import text.StringUtils;

public class ChapterFromServerError implements app.novel.ads.ResultCallback {
    public final ResultCallback callback;

    public ChapterFromServerError(final ReaderDataRepository readerDataRepository,
            final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Object e) {
        final Exception exception = (Exception) e;
        Logger.info("ReaderDataRepository", StringUtils.builder("loadChapterFromServer:").append(exception.getMessage()).toString());
        // The callback is used without a null check, so loadPiratedChapter must be given a
        // non-null one.
        callback.onError(0, exception.getMessage());
    }
}
