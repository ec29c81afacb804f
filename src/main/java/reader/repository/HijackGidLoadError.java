/*
 * Error handler for loadHijackGid. It logs the exception message and passes the same message to
 * the listener's onTextChanged.
 */
package reader.repository;

import reader2.ReaderTextListener;
import app.novel.tasks.Logger;
import reader2.ResultCallback;
import text.StringUtils;

public class HijackGidLoadError implements app.novel.ads.ResultCallback {
    public final ReaderTextListener callback;

    public HijackGidLoadError(final ReaderDataRepository readerDataRepository,
            final ReaderTextListener callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(final Object e) {
        final Exception exception = (Exception) e;
        Logger.info("ReaderDataRepository", StringUtils.builder("loadHijackGidFromServer:").append(exception.getMessage()).toString());
        // Failures go to onTextChanged while HijackGidLoadSuccess reports success through
        // onTextCleared, so the listener tells outcomes apart by method.
        callback.onTextChanged(exception.getMessage());
    }
}
