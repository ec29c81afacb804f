/*
 * Listener for events from a book task. It clears the task's compact flag, shows an sdcard error
 * toast for event 4, and for event 0 with a non-negative position argument goes to the position
 * formatted from 0, 0, 0 at the stored index. Every event ends by resetting the widget and
 * requesting a repaint.
 */
package reader.view;

import book.BookModel;
import app.reader.task.Listener;
import util.CidUtils;
import app.reader.menu.ReaderUtility;
import app.voice.ReaderTouchHandler;

import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

public class ReaderErrorListener implements Listener {

    public final ZLAndroidWidget widget;
    public final BookModel task;
    public final ReaderTouchHandler settings;
    public final int index;

    public ReaderErrorListener(ZLAndroidWidget widget, BookModel task, ReaderTouchHandler settings, int index){
        this.widget = widget;
        this.task = task;
        this.settings = settings;
        this.index = index;
    }

    @Override
    public void onEvent(int event, Object... args) {
        task.compact = false;
        if (event == 4) {
            ReaderUtility.showToast(CidUtils.getString("sdcardError"));
        }
        if (event == 0) {
            int errorPosition = -1;
            // The position is read only when exactly one argument is passed; otherwise it stays -1
            // and no jump happens. The cast needs an Integer argument.
            if (args != null && args.length == 1) {
                errorPosition = (Integer) args[0];
            }
            if (errorPosition >= 0) {
                settings.gotoPosition(index, BookModel.formatPosition(0, 0, 0));
            }
        }
        widget.reset();
        widget.postRepaint();
    }
}
