/*
 * Cancels a chapter page load when the user backs out. It first marks ZLAndroidWidget.a(widget) as
 * cancelled. Then, for books that are not plain offline books and have a pending gesture load, it
 * cancels the queued task by its key and resets and repaints the widget on success.
 */
package reader.view;

import app.reader.task2.TaskDispatcher;

import gesture.PageGestureHandler;

import reader2.ReaderHost;

import app.reader.menu.CancelCallback;

import app.reader.controller.ReaderController;
import novel.core.engine.text.book.ReadType;
import reader.text.view.ReaderTextPageView;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

import task.TaskKeys;

import app.reader.data.AdDelegateHolder;

public class CancelListener implements CancelCallback {

    public final ZLAndroidWidget widget;

    public CancelListener(ZLAndroidWidget widget) {
        this.widget = widget;
    }

    /**
     * 取消当前章节的加载任务，成功后刷新视图
     */
    @Override
    public void onCancel() {
        if (ZLAndroidWidget.a(widget) != null) {
            ZLAndroidWidget.a(widget).cancelled = true;
        }
        ReaderController readerController = (ReaderController) ReaderHost.current;
        if (readerController == null) return;
        if (readerController.getCurrentModel() == null) return;
        Book book = readerController.book;
        boolean isOfflineBook = book != null && book.getReadType() == ReadType.PLAIN_OFFLINE;
        // Offline books stop here after only the cancelled flag is set.
        if (isOfflineBook) return;
        ReaderTextPageView readerModel = readerController.getCurrentModel();
        PageGestureHandler pageGestureHandler = readerModel.gestureHandler;
        if(pageGestureHandler==null){
            return;
        }
        TaskDispatcher pageLoader = AdDelegateHolder.getTaskDispatcher(widget.getContext());
        // Nothing is cancelled unless a dispatcher exists and the gesture handler still has a load
        // pending.
        if (pageLoader == null || !pageGestureHandler.pending) return;

        String currentKey = TaskKeys.buildKey(pageGestureHandler.taskId, readerModel.bookInfo.id, pageGestureHandler.chapterIndex, 4);

        // A missing queue counts as cancelled, so the widget is still reset.
        boolean canceled = pageLoader.queue == null || pageLoader.queue.cancelKey(currentKey);

        if (canceled) {
            pageGestureHandler.pending = false;
            widget.reset();
            widget.postRepaint();
        }
    }
}
