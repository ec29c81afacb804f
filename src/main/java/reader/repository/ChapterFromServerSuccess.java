/*
 * Success handler for loadPiratedChapter. It takes the session from the response, stamps it with
 * the requested cid and fetches the text separately if the content is empty. It then merges the
 * response into the Chapter the request was made for, caches the result in the repository and
 * reports it. A missing provider or session is reported as code 2.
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

public class ChapterFromServerSuccess implements app.novel.ads.ResultCallback {
    public final String chapterId;
    /**
     * The Chapter the request started from; NovelUtils.toChapter combines its fields with the
     * server response.
     */
    public final Chapter chapter;
    public final ReaderDataRepository repository;
    public final ResultCallback callback;

    public ChapterFromServerSuccess(final ReaderDataRepository repository,
            final ResultCallback callback, final String chapterId, final Chapter chapter) {
        this.repository = repository;
        this.callback = callback;
        this.chapterId = chapterId;
        this.chapter = chapter;
    }

    @Override
    public void onResult(final Object arg) {
        final SessionProvider sessionProvider = (SessionProvider) arg;
        Logger.info("ReaderDataRepository", "loadChapterFromServer:invoke success");
        if (sessionProvider != null && sessionProvider.getSession() != null) {
            final ChapterContent chapterApiResult = sessionProvider.getSession();
            // chapterId comes from chapter.range.cid in loadPiratedChapter and is null when that
            // chapter had no range.
            chapterApiResult.setCid(chapterId);
            NovelDetailLauncher.getInstance().unusedCount = chapterApiResult.getUrl();
            if (TextUtils.isEmpty(chapterApiResult.getContent())) {
                // This is a synchronous second request whose returned string becomes the chapter
                // body.
                final String contentFromServer = ReaderDataRepository.loadChapterContentFromServer(repository, chapterApiResult);
                chapterApiResult.setContent(contentFromServer);
            }

            final Chapter loadedChapter = NovelUtils.toChapter(this.chapter, chapterApiResult);
            // The chapter is cached before the callback, so a listener reading the cache finds it.
            repository.cacheChapter(loadedChapter);
            // No null check here: loadPiratedChapter callers must pass a callback.
            callback.onResult(loadedChapter);
            Logger.info("ReaderDataRepository", "load server Chapter success");
        } else {
            Logger.info("ReaderDataRepository", "server return chapterApiResult is null");
            callback.onError(2, "server return chapterApiResult is null");
        }
    }
}
