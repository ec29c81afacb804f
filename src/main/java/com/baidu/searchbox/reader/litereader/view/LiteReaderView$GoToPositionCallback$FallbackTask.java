/*
 * Runs after a page load error, posted with a delay, and still moves the reader view to the
 * position for the requested target page and chapter, reports that position to the optional
 * callback, and ends any pending reposition. It uses only the request values stored on the owning
 * GoToPositionCallback, with no new page data.
 */
package com.baidu.searchbox.reader.litereader.view;

public class LiteReaderView$GoToPositionCallback$FallbackTask implements Runnable{
    public final LiteReaderView$GoToPositionCallback listener;

    public LiteReaderView$GoToPositionCallback$FallbackTask(LiteReaderView$GoToPositionCallback listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        int position = LiteReaderView.findPosition(this.listener.readerView, this.listener.targetPage, this.listener.chapterId);
        LiteReaderView.setCurrentPosition(this.listener.readerView, position);
        if (this.listener.callback != null) {
            this.listener.callback.onPositionReady(this.listener.targetPage, position);
        }

        if (LiteReaderView.needsReposition(this.listener.readerView)) {
            LiteReaderView.finishReposition(this.listener.readerView);
        }

    }
}
