package reader.repository;

import app.novel.ads.ResultCallback;
import app.novel.tasks.Logger;
import network.ResponseListener;
import state.ChapterExtraState;

/**
 * Clears the loading flag before reporting, so state stays consistent even if the callback throws.
 */
public class ChapterExtraError implements ResponseListener {
    public final ResultCallback callback;

    public ChapterExtraError(final ReaderDataRepository readerDataRepository,
            final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(final Object e) {
        final Exception exception = (Exception) e;
        Logger.info("ReaderDataRepository", "load server ChapterExtra error");
        ChapterExtraState.getInstance().setLoading(false);
        // A null exception is reported with a fixed message instead of throwing.
        callback.onError(2, (exception == null) ? "unknown error" : exception.getMessage());
    }
}
