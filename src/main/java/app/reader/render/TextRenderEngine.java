/*
 * Lays out a chapter's text as a list of PageItem pages and caches the result by chapter index.
 * buildChapterTextPages is the entry point: it answers from chapterPagesCache when it can, and
 * otherwise posts a ChapterPagesBuildTask. That task calls buildChapterPages, which checks the
 * reader state and passes the chapter's start cursor to layoutPages. layoutPages walks the chapter
 * page by page, each page starting where the previous one ended, until the end of the text. The
 * engine and its cache are shared through a lazily created singleton.
 */
package app.reader.render;

import paging.PageCallback;

import book.BookModel;
import app.book.ChapterEntry;
import app.reader.controller.ReaderController;
import app.reader.misc.ReaderLog;
import app.reader.repository.ReaderBookRepository;
import tasks.ErrorReporter;
import reader.text.view.PageErrorType;
import reader.text.view.PageItem;
import reader.text.view.ReaderTextPageView;
import reader.text.model.ReadSource;
import reader2.ReaderHost;
import reader.util.ThreadUtils;
import layout.PageLayoutResult;
import reader.repository.ReaderEngine;

import text.WordCursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * 文本渲染，负责页章的真正的渲染引擎模块，任务性质的工具类
 */
public class TextRenderEngine {
    /**
     * Created on the first getInstance call; later calls return the same object.
     */
    public static TextRenderEngine instance;
    public int version = 1;
    /**阅读缓存**/
    public ConcurrentHashMap<Integer, List<PageItem>> chapterPagesCache;

    public static TextRenderEngine getInstance() {
        if (instance == null) {
            instance = new TextRenderEngine();
        }
        return instance;
    }

    /**
     * Returns true when the reader's page view can match the page to a chapter entry, or when the
     * page's end cursor is null, which counts as renderable through a placeholder entry. Any
     * exception or OutOfMemoryError returns false after a garbage collection request.
     */
    public boolean hasRenderablePage(PageLayoutResult model, PageItem page) {
        try {
            // If the host is not a ReaderEngine, the cast throws ClassCastException, and the catch
            // turns that into false.
            ReaderEngine readerEngine = (ReaderEngine) ReaderHost.current;
            if (readerEngine == null) {
                return false;
            }
            ReaderTextPageView progressTracker = readerEngine.progressTracker;
            if (progressTracker == null) {
                return false;
            }
            if (page == null) {
                return false;
            }
            ChapterEntry chapterWithIndex = progressTracker.findChapterEntry(model, page);
            if (chapterWithIndex == null && page.endCursor.isNull()) {
                chapterWithIndex = new ChapterEntry(null, -1, BookModel.formatPosition(0, 0, 0));
            }
            return chapterWithIndex != null;
        } catch (Exception e) {
            System.gc();
        } catch (OutOfMemoryError OutOfMemory) {
            System.gc();
        }
        return false;
    }

    /**
     * 构建章节分页数据
     */
    public void buildChapterTextPages(PageLayoutResult model, int currentChapterIndex, PageCallback callback) {
        ErrorReporter.markStart("buildChapterTextPages");
        ReaderLog.logDebugWithTag("TextRenderEngine","buildChapterTextPages:"+currentChapterIndex);
        List<PageItem> pageItems = null;
        if (chapterPagesCache != null) {
            pageItems = chapterPagesCache.get(currentChapterIndex);
        } else {
            chapterPagesCache = new ConcurrentHashMap<>();
        }
        // With no callback, a cached list has nowhere to go, so the chapter is rebuilt by a posted
        // task, which replaces its cache entry.
        if (pageItems == null || callback == null) {
            if (chapterPagesCache == null) {
                chapterPagesCache = new ConcurrentHashMap<>();
            }
            // Even with a zero delay, the build is posted as a task instead of running inline.
            ThreadUtils.postDelayedElastic(new ChapterPagesBuildTask(this, model, currentChapterIndex, callback), 0);
        } else {
            ReaderLog.logDebugWithTag("TextRenderEngine","match chapter pages cache, chapterindex:"+currentChapterIndex);
            // A cache hit calls back at once on the caller's thread, while a miss calls back from
            // the posted task.
            callback.onPageLoaded(pageItems);
        }
    }

    /**
     * 构建章节分页
     */
    public final List<PageItem> buildChapterPages(PageLayoutResult model, int currentChapterIndex) {
        // Every failure returns null after logging a reason: a negative index, no host, an empty
        // book model, a chapter whose source is FAILED_NETWORK_DATA_ERROR, a null start cursor, or
        // any exception.
        try {
            if (currentChapterIndex < 0) {
                ReaderLog.logDebugWithTag("TextRenderEngine", "currentChapterIndex is invalid");
                return null;
            }
            ReaderController fbReaderApp = (ReaderController) ReaderHost.current;
            if (fbReaderApp == null) {
                ReaderLog.logDebugWithTag("TextRenderEngine", "fbReaderApp is invalid");
                return null;
            }

            ReaderBookRepository bookRepository = ReaderBookRepository.getInstance();

            BookModel bookModel = bookRepository.modelList;
            if (bookModel == null || bookModel.modelList.size() == 0) {
                ReaderLog.logDebugWithTag("TextRenderEngine", "chapter content is empty");
                return null;
            }

            if (bookModel.getHighlightAt(currentChapterIndex) == ReadSource.FAILED_NETWORK_DATA_ERROR) {
                ReaderLog.logDebugWithTag("TextRenderEngine", "ReadSource is error");
                return null;
            }
            // The chapter's first page starts at the cursor that the model creates for position
            // (0, 0, 0).
            WordCursor currentPageStartCursor = bookModel.createPage(currentChapterIndex, BookModel.formatPosition(0, 0, 0));
            if (currentPageStartCursor == null) {
                ReaderLog.logDebugWithTag("TextRenderEngine", "currentPageStartCursor is null");
                return null;
            }
            //新建页
            PageItem currTextPage = new PageItem();
            //塞入章节索引
            currTextPage.chapterIndex = currentChapterIndex;
            List<PageItem> pageItems = layoutPages(model, fbReaderApp.getCurrentModel(), currentChapterIndex, currTextPage, currentPageStartCursor);
            return pageItems;
        }catch (Exception e){
            ReaderLog.logErrorWithTag("TextRenderEngine", e.getMessage());
            return null;
        }
    }

    /**
     * Returns null if any argument is null. Otherwise it returns at least one page, because the
     * first page is added before the loop checks for the end of the text.
     */
    public final List<PageItem> layoutPages(PageLayoutResult model, ReaderTextPageView pageView, int currentChapterIndex, PageItem currTextPage, WordCursor currentPageStartCursor) {
        if (pageView == null || model == null || currTextPage == null || currentPageStartCursor == null) {
            return null;
        }
        //写入视图渲染模型信息PageLayoutResult
        pageView.setLayoutResult(model);
        List<PageItem> pageItems = new ArrayList<>();
        // The first page begins at the chapter's start cursor; each later page begins at the
        // previous page's endCursor.
        currTextPage.startCursor.setCursor(currentPageStartCursor);
        pageView.layoutPage(currTextPage);
        pageView.fillPageLines(currTextPage, currTextPage.startCursor, currTextPage.endCursor);

        BookModel bookModel = ReaderBookRepository.getInstance().modelList;

        // A position is recorded only for a page with a real start cursor and a loaded book model.
        if (!currTextPage.startCursor.isNull() && bookModel != null) {
            currTextPage.position = bookModel.getPositionOf(currTextPage.chapterIndex, currTextPage.startCursor);
        }

        currTextPage.state = PageErrorType.Ready;
        pageItems.add(currTextPage);
        PageItem preTextPage = currTextPage;
        // Stops once a page's endCursor reaches the end of the text. For example, a chapter that
        // fills three pages is laid out from the start to A, from A to B, then from B to the end,
        // giving three items all marked Ready.
        while (!preTextPage.endCursor.isEndOfText()) {
            currTextPage = new PageItem();
            currTextPage.chapterIndex = currentChapterIndex;
            currTextPage.startCursor.setCursor(preTextPage.endCursor);
            pageView.layoutPage(currTextPage);
            pageView.fillPageLines(currTextPage, currTextPage.startCursor, currTextPage.endCursor);

            if (!preTextPage.startCursor.isNull() && bookModel != null) {
                currTextPage.position = bookModel.getPositionOf(currentChapterIndex, currTextPage.startCursor);
            }

            currTextPage.state = PageErrorType.Ready;
            pageItems.add(currTextPage);
            preTextPage = currTextPage;
        }
        return pageItems;
    }

    /**
     * Empties the map but keeps it, so each chapter is laid out again on its next request.
     */
    public void clearCache() {
        if (chapterPagesCache != null) {
            chapterPagesCache.clear();
        }
    }
}
