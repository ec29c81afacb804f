/*
 * Success handler for ReaderDataRepository.loadChapterFromServer. It unwraps the session, stamps
 * it with the requested chapter id and fetches the body text separately when the response had
 * none. It then builds a Chapter, stores it in the repository's chapter cache and reports it to
 * the optional callback. A null provider or session becomes error code 2.
 */
package reader.repository;

import android.text.TextUtils;

import reader2.ResultCallback;
import app.novel.detail2.NovelDetailLauncher;
import account.NovelUtils;
import app.novel.tasks.Logger;
import app.purchase.ChapterContent;
import holders.SessionProvider;
import reader.model.Chapter;

public class ChapterByIdSuccess implements app.novel.ads.ResultCallback {
    public final String chapterId;
    public final ReaderDataRepository repository;
    public final ResultCallback callback;

    public ChapterByIdSuccess(final ReaderDataRepository repository,
            final ResultCallback callback, final String chapterId) {
        this.repository = repository;
        this.callback = callback;
        this.chapterId = chapterId;
    }

    @Override
    public void onResult(final Object arg) {
        final SessionProvider sessionProvider = (SessionProvider) arg;
        Logger.info("ReaderDataRepository", "loadChapterFromServer:invoke success");
        if (sessionProvider != null && sessionProvider.getSession() != null) {
            final ChapterContent chapterContent = sessionProvider.getSession();
            // The requested id replaces whatever cid the response carried.
            chapterContent.setCid(chapterId);
            NovelDetailLauncher.getInstance().unusedCount = chapterContent.getUrl();
            if (TextUtils.isEmpty(chapterContent.getContent())) {
                // Empty content triggers a second request through requestChapterContent, whose
                // returned text is written back before the Chapter is built.
                final String contentFromServer = ReaderDataRepository.loadChapterContentFromServer(repository, chapterContent);
                chapterContent.setContent(contentFromServer);
            }

            // A fresh Chapter is built here with "1" as first argument, while
            // ChapterFromServerSuccess merges into an existing Chapter instead.
            final Chapter loadedChapter = NovelUtils.buildChapter("1", chapterContent);
            // The chapter is cached before the callback runs, so a listener that reads the cache
            // already finds it.
            repository.cacheChapter(loadedChapter);
            final ResultCallback callback = this.callback;
            if (callback != null) {
                callback.onResult(loadedChapter);
            }
            Logger.info("ReaderDataRepository", "load server Chapter success");
        } else {
            Logger.info("ReaderDataRepository", "server return chapterApiResult is null");
            final ResultCallback callback2 = this.callback;
            if (callback2 != null) {
                callback2.onError(2, "server return chapterApiResult is null");
            }
        }
    }
}
