package reader.view;

import reader.text.view.ReaderTextPageView;
import app.book.BookTextModel;
import app.lastpage.LastPageHelper;
import app.reader.task.Listener;
import util.CidUtils;
import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

/**
 * Handles task results: event 4 shows the SD card error toast, event 0 with true and an index
 * jumps to that text.
 */
public class SdCardErrorListener implements Listener {
    public final Book book;
    public final BookTextModel bookModel;
    public final ZLAndroidWidget widget;
    public final ReaderTextPageView readerView;

    public SdCardErrorListener(ZLAndroidWidget widget, ReaderTextPageView readerView,
            Book book, BookTextModel model) {
        super();
        this.widget = widget;
        this.readerView = readerView;
        this.book = book;
        this.bookModel = model;
    }

    @Override
    public void onEvent(int type, Object... args) {
        if (type == 4)
            CidUtils.showToast(CidUtils.getString(
                    "sdcardError"));

        if (type == 0) {
            // With no arguments nothing happens; all other unhandled cases fall through to
            // reloading the last page.
            if (args == null || args.length <= 0) {
                return;
            }
            if ((Boolean) args[0]) {
                // Only the two-argument form carries the text index in args[1]; a single true
                // falls through to the reload.
                if (args.length == 2) {
                    ZLAndroidWidget.k(widget).clear();
                    BookTextModel textModel = readerView.textModel;
                    if (textModel != null)
                        textModel.dirty = false;
                    int textIndex = (Integer) args[1];
                    // The jump lands at the very start (0, 0, 0) of the given text index.
                    String newPos = BookTextModel.formatPosition(0, 0, 0);
                    readerView.gotoPosition(textIndex, newPos);
                    widget.reset();
                    widget.a();
                    return;
                }
            }
        }
        LastPageHelper.loadLastPage(widget.getContext(),
                book.getNovelId(), book, bookModel);
    }
}
