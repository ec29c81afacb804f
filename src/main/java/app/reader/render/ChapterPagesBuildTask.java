/*
 * A Runnable that builds one chapter's pages, posted by TextRenderEngine.buildChapterTextPages
 * when that chapter has no cached pages. It asks the engine to lay the chapter out. A non-empty
 * result is stored in the engine's page cache and reported through the callback; when nothing was
 * built, an error is reported instead.
 */
package app.reader.render;

import paging.PageCallback;

import app.reader.misc.ReaderLog;
import tasks.ErrorReporter;
import reader.text.view.PageItem;
import layout.PageLayoutResult;

import java.util.List;

/**
 * 章节分页构建任务
 */
public class ChapterPagesBuildTask implements Runnable {
    public final TextRenderEngine engine;
    public final PageLayoutResult model;
    public final int chapterIndex;
    public final PageCallback callback;

    public ChapterPagesBuildTask(TextRenderEngine engine, PageLayoutResult model, int chapterIndex, PageCallback callback) {
        this.engine = engine;
        this.model = model;
        this.chapterIndex = chapterIndex;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<PageItem> pageItems = engine.buildChapterPages(model, chapterIndex);
        String logStr;
        // Null and empty lists both count as failure, and nothing is cached, so the next request
        // builds the chapter again.
        if (pageItems == null || pageItems.size() <= 0) {
            if (callback != null) {
                callback.onPageError("no textpage list");
            }
            logStr = "buildChapterTextPages onError:no textpage list";
        } else {
            // The pages are cached before the callback runs, so a request made from inside
            // onPageLoaded is already served from the cache.
            engine.chapterPagesCache.put(chapterIndex, pageItems);
            ErrorReporter.markEnd("buildChapterTextPages");
            if (callback != null) {
                callback.onPageLoaded(pageItems);
            }
            logStr = "buildChapterTextPages onSuccess pagelist size:" + pageItems.size();
        }
        ReaderLog.logDebugWithTag("TextRenderEngine",logStr);
    }
}
