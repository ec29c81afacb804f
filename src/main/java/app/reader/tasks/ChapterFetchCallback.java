/*
 * Handles a finished chapter fetch by hiding the view's loading indicator, resetting its loading
 * state and having the render engine lay out text pages for the stored index. The stored
 * PageCallback goes to the engine, and errors are ignored.
 */
package app.reader.tasks;

import android.graphics.Canvas;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;
import com.baidu.searchbox.reader.litereader.view.TextPageView;

import reader2.ResultCallback;
import reader.model.Chapter;
import paging.PageCallback;
import app.reader.render.TextRenderEngine;

public class ChapterFetchCallback implements ResultCallback {
    public final LiteReaderView view;
    public final int index;
    public final PageCallback callback;

    public ChapterFetchCallback(LiteReaderView view, int index, PageCallback callback) {
        this.view = view;
        this.index = index;
        this.callback = callback;
    }

    @Override
    public void onResult(Object result) {
        Chapter chapter = (Chapter) result;
        this.view.hideLoading();
        LiteReaderView.resetLoadingState(this.view);
        // The page is built from a new empty Canvas and the view's context, and the built pages
        // reach callback rather than this method.
        TextRenderEngine.getInstance().buildChapterTextPages(TextPageView.createPage(new Canvas(), this.view.getContext()), this.index, this.callback);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
    }
}
