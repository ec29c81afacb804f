/*
 * Receives a loaded chapter for one book. It either reports a shelf status as an error or hands
 * the chapter to the repository for processing, along with the wrapped callback. onError only logs
 * and forwards the code when a callback is set.
 */
package app.reader.repository;

import app.reader.misc.ReaderLog;

import reader.model.Chapter;

import reader2.ResultCallback;

import settings.SettingsStore;

public class PiratedChapterCallback implements ResultCallback {
    public final ReaderBookRepository repository;
    public final int bookId;
    public final ResultCallback callback;
    public final int loadMode;

    public PiratedChapterCallback(ReaderBookRepository repository, int bookId, ResultCallback callback, int loadMode) {
        this.repository = repository;
        this.bookId = bookId;
        this.callback = callback;
        this.loadMode = loadMode;
    }

    @Override
    public void onResult(Object object) {
        Chapter result = (Chapter) object;
        ReaderLog.logDebugWithTag("ReaderBookRepository", "loadPiratedChapter onSuccess:" + bookId);
        // Status -1 becomes error -102 and -2 becomes -101. Each returns early, so
        // processChapterResultData is skipped. A null result passes both checks and is still
        // processed.
        if (result != null  ) {
            if (result.status == -1) {
                ReaderLog.logDebugWithTag("ReaderBookRepository", "book unshelve");
                callback.onError(-102, "book unshelve");
                return;
            }
            if (result.status  == -2) {
                ReaderLog.logDebugWithTag("ReaderBookRepository", "chapter unshelve");
                callback.onError(-101, "chapter unshelve");
                return;
            }
        }

        // Only load mode 4 resets the shared SettingsStore singleton, and the reset happens before
        // the chapter is processed.
        if (loadMode == 4) {
            SettingsStore.getInstance().reset();
        }
        repository.processChapterResultData(repository.book, bookId, ReaderBookRepository.getModelList(repository), result, loadMode, callback);

    }

    @Override
    public void onError(int code, String message) {
        ReaderLog.logDebugWithTag("ReaderBookRepository", "loadPiratedChapter onError:" + code + "-" + message);
        if (null != callback) {
            callback.onError(code, message);
        }

    }
}
