/*
 * Error handler for the chapter-extra request. It logs, clears the shared ChapterExtraState
 * loading flag and reports code 2 with the exception's message, or "unknown error" when the
 * argument is null.
 */
package reader.repository;

import reader2.ResultCallback;
import app.novel.tasks.Logger;
import state.ChapterExtraState;

public class ChapterExtraError implements app.novel.ads.ResultCallback {
    public final ResultCallback callback;

    public ChapterExtraError(final ReaderDataRepository readerDataRepository,
            final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Object e) {
        final Exception exception = (Exception) e;
        Logger.info("ReaderDataRepository", "load server ChapterExtra error");
        ChapterExtraState.getInstance().setLoading(false);
        // The callback is used without a null check, so callers must supply one.
        callback.onError(2, (exception == null) ? "unknown error" : exception.getMessage());
    }
}
