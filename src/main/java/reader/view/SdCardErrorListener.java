/*
 * Passes task events on to the reader widget in one of two modes, set by the constructor used: a
 * session mode, where book is null, and a book mode. onEvent checks book first, so a listener made
 * with a book never looks at the session. Each event the session mode accepts ends with a widget
 * reset and repaint; in book mode most events end by reloading the last page through
 * LastPageHelper.
 */
package reader.view;

import reader.text.view.ReaderTextPageView;
import book.BookModel;
import app.lastpage.LastPageHelper;
import app.reader.task.Listener;
import util.CidUtils;
import app.reader.menu.ReaderUtility;
import app.voice.ReaderTouchHandler;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * Task listener. Made with a session (ReaderTouchHandler), it resets and redraws the widget only
 * for events tagged with the current session id. Made with a book, event 4 shows the SD card error
 * toast, event 0 with true and an index jumps to that text, and the rest reload the last page.
 */
public class SdCardErrorListener implements Listener {

    public final ZLAndroidWidget widget;
    public final ReaderTouchHandler settings;
    public final Book book;
    public final BookModel bookModel;
    public final ReaderTextPageView readerView;

    public SdCardErrorListener(ZLAndroidWidget widget, ReaderTouchHandler settings) {
        this.widget = widget;
        this.settings = settings;
        this.readerView = null;
        this.book = null;
        this.bookModel = null;
    }

    public SdCardErrorListener(ZLAndroidWidget widget, ReaderTextPageView readerView,
            Book book, BookModel model) {
        this.widget = widget;
        this.settings = null;
        this.readerView = readerView;
        this.book = book;
        this.bookModel = model;
    }

    @Override
    public void onEvent(int event, Object... args) {
        if (book != null) {
            onBookEvent(event, args);
            return;
        }
        // Only a single argument equal to the session's id is accepted: with session id 7,
        // onEvent(2, 7) resets and repaints, while onEvent(2, 7, 1) or onEvent(2, 8) is ignored.
        if (settings == null || args == null || args.length != 1
                || ((Integer) args[0]).intValue() != settings.session.id) {
            return;
        }
        if (event == 4) {
            ReaderUtility.showToast(CidUtils.getString("sdcardError"));
        }
        widget.reset();
        widget.postRepaint();
    }

    /**
     * Event 4 shows the toast and then still reloads the last page, since only the jump branch and
     * an event 0 without arguments return early.
     */
    private void onBookEvent(int type, Object... args) {
        if (type == 4)
            ReaderUtility.showToast(CidUtils.getString(
                    "sdcardError"));

        if (type == 0) {
            if (args == null || args.length <= 0) {
                return;
            }
            if ((Boolean) args[0]) {
                // Needs exactly the flag and a chapter index: onEvent(0, true, 3) opens chapter 3
                // at 0:0:0, while onEvent(0, true) or onEvent(0, false, 3) reloads the last page.
                if (args.length == 2) {
                    // The cached bitmaps show the pages from before the jump, so they are dropped
                    // before the new page is laid out and repainted.
                    widget.getBitmapManager().clearAll();
                    BookModel textModel = readerView.textModel;
                    if (textModel != null)
                        textModel.dirty = false;
                    int textIndex = (Integer) args[1];
                    String newPos = BookModel.formatPosition(0, 0, 0);
                    readerView.gotoPosition(textIndex, newPos);
                    widget.reset();
                    widget.postRepaint();
                    return;
                }
            }
        }
        LastPageHelper.loadLastPage(widget.getContext(),
                book.getNovelId(), book, bookModel);
    }
}
