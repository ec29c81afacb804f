/*
 * Handles a loaded catalog for the repository's current book. It may first restore reading
 * progress, then fills the chapter list and reports either the catalog or an error to the wrapped
 * callback. Every path skips the callback when it is null.
 */
package app.reader.repository;

import android.text.TextUtils;

import app.reader.misc.ReaderLog;

import reader.model.CatalogInfo;

import reader2.ResultCallback;

public class PiratedDirectoryCallback implements ResultCallback {

    public final ReaderBookRepository repository;
    public final String directory;
    public final ResultCallback callback;

    public PiratedDirectoryCallback(ReaderBookRepository repository, String directory, ResultCallback callback) {
        this.repository = repository;
        this.directory = directory;
        this.callback = callback;
    }

    @Override
    public void onResult(Object object) {
        CatalogInfo modelList = (CatalogInfo) object;
        // Progress is restored only when a book is set and either the book has no chapter id yet
        // or a non-empty directory was given.
        if ((repository.book != null && TextUtils.isEmpty(repository.book.getChapterId()))
                || (repository.book != null && !TextUtils.isEmpty(directory))) {
            repository.restoreReadProgress(repository.book, modelList, directory);
        }
        // 填充章节列表。
        if (repository.fillChapterList(repository.book, ReaderBookRepository.getModelList(repository), modelList)) {
            if (null != callback) {
                callback.onResult(modelList);
            }
        } else {
            ReaderLog.logDebugWithTag("ReaderBookRepository", "loadPiratedDirectory onError code:" + 2 + "-msg:" + "result data is invalid");

            if (callback != null) {
                callback.onError(2, "result data is invalid");
            }
        }

    }

    @Override
    public void onError(int code, String message) {
        ReaderLog.logDebugWithTag("ReaderBookRepository", "loadPiratedDirectory onError code:" + code + "-msg:" + message);
        if (callback != null) {
            callback.onError(code, message);
        }
    }
}
