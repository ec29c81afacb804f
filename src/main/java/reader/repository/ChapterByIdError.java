/*
 * Error handler for the by-id chapter request. It casts its argument to Exception, logs the
 * message and forwards that message with code 0 to the wrapped callback.
 */
package reader.repository;

import reader2.ResultCallback;
import app.novel.tasks.Logger;
import text.StringUtils;

public class ChapterByIdError implements app.novel.ads.ResultCallback {
    public final ResultCallback callback;

    public ChapterByIdError(final ReaderDataRepository readerDataRepository,
            final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Object e) {
        final Exception exception = (Exception) e;
        Logger.info("ReaderDataRepository", StringUtils.builder("loadChapterFromServer:").append(exception.getMessage()).toString());
        final ResultCallback callback = this.callback;
        // A null callback is allowed here; the failure is then only logged.
        if (callback != null) {
            callback.onError(0, exception.getMessage());
        }
    }
}
