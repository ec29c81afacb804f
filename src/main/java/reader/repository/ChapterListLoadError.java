package reader.repository;

import app.novel.ads.ResultCallback;
import app.novel.tasks.Logger;
import network.ResponseListener;
import text.StringUtils;

/**
 * Forwards a catalog load failure as error code 2. A null callback is tolerated.
 */
public class ChapterListLoadError implements ResponseListener {
    public final ResultCallback callback;

    public ChapterListLoadError(final ReaderDataRepository readerDataRepository,
            final ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(final Object e) {
        final Exception exception = (Exception) e;
        Logger.info("ReaderDataRepository", StringUtils.builder("loadChapterList error:").append(exception.getMessage()).toString());
        final ResultCallback callback = this.callback;
        if (callback != null) {
            callback.onError(2, exception.getMessage());
        }
    }
}
