/*
 * Holds the parameters of one goToPosition request (the reader view, an optional PositionCallback,
 * start and target page, mode and chapter id) and reacts to the chapter page load. Both outcomes
 * first clear the view's loading flag. An error is logged and, 100 ms later, FallbackTask moves to
 * the target position without new data. A non-empty page list goes to ShowPagesTask on the UI
 * thread; a null or empty list reports error -2 and ends any pending reposition.
 */
package com.baidu.searchbox.reader.litereader.view;

import app.reader.misc.ReaderLog;

import java.util.List;

import app.reader.render.ChapterPagesCallback;

import reader.util.ThreadUtils;

import reader.text.view.PageItem;

public class LiteReaderView$GoToPositionCallback implements ChapterPagesCallback {
    public final LiteReaderView readerView;
    public final LiteReaderView.PositionCallback callback;
    public final int startPage;
    public final int targetPage;
    public final int mode;
    public final String chapterId;

    public LiteReaderView$GoToPositionCallback(LiteReaderView readerView, LiteReaderView.PositionCallback callback, int startPage, int targetPage, int mode, String chapterId) {
        this.readerView = readerView;
        this.callback = callback;
        this.startPage = startPage;
        this.targetPage = targetPage;
        this.mode = mode;
        this.chapterId = chapterId;
    }

    @Override
    public void onError(String message) {
        ReaderLog.logDebugWithTag("LiteReaderView", "goToPosition onError:" + message);
        LiteReaderView.setLoading(this.readerView, false);
        // postDelayed runs the task on the view's UI thread after 100 ms instead of resolving the
        // position inside the error callback.
        this.readerView.postDelayed(new LiteReaderView$GoToPositionCallback$FallbackTask(this), 100L);
    }

    @Override
    public void onSuccess(List<PageItem> pages) {
        LiteReaderView.setLoading(this.readerView, false);
        // Null and an empty list are treated the same, as missing data.
        if (pages != null && pages.size() != 0) {
            ThreadUtils.runOnUiThread(new LiteReaderView$GoToPositionCallback$ShowPagesTask(this, pages));
        } else {
            if (this.callback != null) {
                this.callback.onError(-2, "data is empty");
            }

            // Runs whether or not a callback was given, so a pending reposition is ended even with
            // no listener.
            if (LiteReaderView.needsReposition(this.readerView)) {
                LiteReaderView.finishReposition(this.readerView);
            }

        }
    }
}
