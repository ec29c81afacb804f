/*
 * Stores a loaded chapter extra on the repository, logging the call, then passes it to the wrapped
 * callback. Errors go straight to that callback, and both paths skip it when it is null.
 */
package app.reader.repository;

import tasks.ErrorReporter;

import reader.model.ChapterExtra;

import reader2.ResultCallback;

public class PiratedExtraCallback implements ResultCallback {

    public final ReaderBookRepository repository;
    public final ResultCallback callback;

    public PiratedExtraCallback(ReaderBookRepository repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onResult(Object object) {
        ChapterExtra response = (ChapterExtra) object;
        ErrorReporter.log("getPiratedChapterExtra");
        // The extra is stored before notifying, so the callback can already read
        // repository.chapterExtra.
        repository.chapterExtra = response;
        if (callback != null) {
            callback.onResult(response);
        }
    }

    @Override
    public void onError(int code, String message) {
        if (callback != null) {
            callback.onError(code, message);
        }

    }
}
