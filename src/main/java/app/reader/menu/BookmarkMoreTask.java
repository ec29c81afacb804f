package app.reader.menu;

import app.reader.api.ReaderEvents;
import com.baidu.searchbox.reader.view.ReaderMarkMoreView;
import app.inject.Logger;

/**
 * Logs a bookmark click when a logger is present, then dismisses the "more" menu (hiding the reader menu too).
 */
public class BookmarkMoreTask implements Runnable {
    public final String bookmarkId;
    public final Logger callback;
    public final ReaderMarkMoreView.BookmarkClickListener moreView;

    public BookmarkMoreTask(ReaderMarkMoreView.BookmarkClickListener moreView, Logger callback, String bookmarkId) {
        this.moreView = moreView;
        this.callback = callback;
        this.bookmarkId = bookmarkId;
    }

    @Override // java.lang.Runnable
    public void run() {
        Logger logger = this.callback;
        if (logger != null) {
            // A null logger skips only the log.
            logger.inject(ReaderEvents.EVENT_CLICK_BOOKMARK, this.bookmarkId);
        }
        this.moreView.owner.dismiss(true);
    }
}
