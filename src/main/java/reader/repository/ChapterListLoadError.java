/*
 * Error handler for loadCatalogFromServer. It logs the exception message and reports it with code
 * 2 to the callback when one is set.
 */
package reader.repository;

import reader2.ResultCallback;
import app.novel.tasks.Logger;
import text.StringUtils;

public class ChapterListLoadError implements app.novel.ads.ResultCallback {
    public final ResultCallback callback;

    public ChapterListLoadError(final ReaderDataRepository readerDataRepository,
            final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Object e) {
        final Exception exception = (Exception) e;
        Logger.info("ReaderDataRepository", StringUtils.builder("loadChapterList error:").append(exception.getMessage()).toString());
        final ResultCallback callback = this.callback;
        if (callback != null) {
            // Catalog failures use code 2, while the chapter error handlers use 0.
            callback.onError(2, exception.getMessage());
        }
    }
}
