/*
 * Reacts to task events for the page view. Event type 8 cancels the dispatcher's worker at 2
 * whatever the page. Other events reset and repaint the widget only when they concern the page now
 * shown, and type 4 also shows the sdcardError toast.
 */
package reader.view;

import reader.text.view.ReaderTextPageView;
import app.reader.task2.TaskDispatcher;
import app.reader.task.Listener;
import app.reader.task.TaskWorker;
import util.CidUtils;
import app.reader.menu.ReaderUtility;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class PageEventListener implements Listener {
    public final TaskDispatcher bookState;
    public final ZLAndroidWidget widget;
    public final ReaderTextPageView readerView;

    public PageEventListener(ZLAndroidWidget widget, ReaderTextPageView readerView, TaskDispatcher bookState) {
        super();
        this.widget = widget;
        this.readerView = readerView;
        this.bookState = bookState;
    }

    @Override
    public void onEvent(int type, Object... args) {
        // Events must carry exactly one argument; any others are dropped, as are all events when
        // there is no page view.
        if (readerView == null || args == null || args.length != 1) {
            return;
        }

        if (type == 8) {
            TaskWorker worker = bookState.handler;
            if (worker != null) {
                worker.cancelAt(2);
            }
            return;
        }

        // For types other than 8 the argument must be an Integer page index, or this cast fails.
        int pageIndex = (Integer) args[0];
        // Events for any page other than the one currently shown are ignored.
        if (pageIndex != readerView.currentPage.index) {
            return;
        }

        if (type == 4)
            ReaderUtility.showToast(CidUtils.getString(
                    "sdcardError"));

        // Every accepted event, whatever its type, resets the widget and then posts a repaint.
        widget.reset();
        widget.postRepaint();
    }
}
