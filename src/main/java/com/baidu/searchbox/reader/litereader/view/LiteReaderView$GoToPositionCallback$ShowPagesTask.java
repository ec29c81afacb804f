/*
 * Runs on the UI thread with the loaded pages and, if the view has no RecyclerView, reports error
 * -4 to the callback. Otherwise it tells the lite reader activity that pages are ready, appends or
 * replaces the adapter's pages, resolves the target page's position and makes it current, and
 * remaps it through the adapter when a reposition is pending. It then reports the position to the
 * callback and notifies the view that pages were shown.
 */
package com.baidu.searchbox.reader.litereader.view;

import java.util.List;

import app.reader.menu.ReaderUtility;

public class LiteReaderView$GoToPositionCallback$ShowPagesTask implements Runnable{
    public final LiteReaderView$GoToPositionCallback listener;
    public final List items;

    public LiteReaderView$GoToPositionCallback$ShowPagesTask(LiteReaderView$GoToPositionCallback listener, List items) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public void run() {
        if (LiteReaderView.getRecyclerView(this.listener.readerView) == null) {
            if (this.listener.callback != null) {
                this.listener.callback.onError(-4, "recyclerView is null");
                if (LiteReaderView.needsReposition(this.listener.readerView)) {
                    LiteReaderView.finishReposition(this.listener.readerView);
                }
            }

        } else {
            LiteReaderActivity activity = ReaderUtility.getLiteReaderActivity();
            if (activity != null) {
                activity.onPagesReady();
            }

            // Appending is chosen only for a jump of at most one page outside modes 1 and 4: start
            // 5 and target 6 in mode 2 appends, while start 5 and target 9, or any jump in mode 1
            // or 4, replaces the whole list.
            if (Math.abs(this.listener.startPage - this.listener.targetPage) <= 1) {
                if (this.listener.mode != 1 && this.listener.mode != 4) {
                    LiteReaderView.getPageAdapter(this.listener.readerView).appendPages(this.items);
                } else {
                    LiteReaderView.getPageAdapter(this.listener.readerView).replacePages(this.items);
                }
            } else {
                LiteReaderView.getPageAdapter(this.listener.readerView).replacePages(this.items);
            }

            // Looked up after the adapter has changed so the position indexes the new page list.
            int position = LiteReaderView.findPosition(this.listener.readerView, this.listener.targetPage, this.listener.chapterId);
            LiteReaderView.setCurrentPosition(this.listener.readerView, position);
            if (LiteReaderView.needsReposition(this.listener.readerView)) {
                // During a reposition the current position is replaced by the adapter's item
                // position for the found one; the callback below still receives the position from
                // findPosition.
                LiteReaderView.setRepositionState(this.listener.readerView, LiteReaderView.getRepositionState(this.listener.readerView));
                LiteReaderView.setCurrentPosition(this.listener.readerView, LiteReaderView.getPageAdapter(this.listener.readerView).getItemPosition(position));
            }

            if (this.listener.callback != null) {
                this.listener.callback.onPositionReady(this.listener.targetPage, position);
            }

            // Runs last, after the callback has seen the position.
            LiteReaderView.notifyPagesShown(this.listener.readerView);
        }
    }
}
