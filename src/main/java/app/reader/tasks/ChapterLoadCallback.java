/*
 * Completes a chapter load for a LiteReaderView, where both outcomes first hide the loading
 * indicator and reset the loading state. On success it logs, reports an event, starts building the
 * chapter's text pages and then shows the chapter at index. On failure it picks an error display
 * from the code and message, then passes the message to the optional PageCallback.
 */
package app.reader.tasks;

import android.graphics.Canvas;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.baidu.searchbox.reader.litereader.view.TextPageView;

import app.reader.misc.ReaderLog;
import reader2.ResultCallback;
import reader.model.Chapter;
import tasks.ErrorReporter;
import paging.PageCallback;
import app.reader.render.TextRenderEngine;

// 章节加载回调，处理章节内容加载过程中的各种状态
public class ChapterLoadCallback implements ResultCallback {
    public final LiteReaderView view;
    public final int index;
    public final PageCallback callback;

    public ChapterLoadCallback(LiteReaderView view, int index, PageCallback callback) {
        this.view = view;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        Chapter chapter = (Chapter) result;
        ReaderLog.logDebugWithTag("LiteReaderView", "load chapter success");
        view.hideLoading();
        LiteReaderView.resetLoadingState(view);
        ErrorReporter.report("loadPiratedChapter");
        TextRenderEngine.getInstance().buildChapterTextPages(TextPageView.createPage(new Canvas(), view.getContext()), index, callback);
        view.showChapter(index);
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        ReaderLog.logDebugWithTag("LiteReaderView", "load chapter error" + errorMsg);
        view.hideLoading();
        LiteReaderView.resetLoadingState(view);
        // Code 2 with either of these two messages shows the no-chapter state, and code 2 with the
        // invalid-book message shows the invalid-book state. The hijack marker message skips any
        // display, and every other error goes to handleLoadError.
        if (errorCode == 2 && ("fe return chapter is null".equals(errorMsg) || "fe return error".equals(errorMsg))) {
            LiteReaderView.showNoChapter(view, index);
        } else if (errorCode == 2 && "bookid is invalid".equals(errorMsg)) {
            LiteReaderView.showInvalidBook(view, index);
        } else if (!"isHijackCallbackMark".equals(errorMsg)) {
            LiteReaderView.handleLoadError(view, errorCode, index);
        }

        if (callback != null) {
            callback.onPageError(errorMsg);
        }
    }
}
