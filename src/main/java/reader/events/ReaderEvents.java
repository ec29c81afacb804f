package reader.events;

import org.geometerplus.fbreader.book.Book;

import app.reader.controller.ReaderController;
import app.reader.data.AdDelegateHolder;
import reader2.ReaderHost;

/**
 * The reader's chapter-switch event for jumps made outside the catalog (e.g. to a bookmark): the
 * statistic listener gets EVENT_SWITCH_CHAPTER with the book's read type code, coded as the
 * catalog codes it (the first two read types swapped).
 */
public final class ReaderEvents {

    private ReaderEvents() {
    }

    public static void dispatch() {
        ReaderController controller = (ReaderController) ReaderHost.instance;
        Book book = controller != null ? controller.book : null;
        // No controller, no book or no read type: no event is sent.
        if (book == null || book.getReadType() == null) {
            return;
        }
        int type = book.getReadType().ordinal();
        // Swaps the first two ordinals and passes the rest through: 0 becomes 1, 1 becomes 0, 2
        // stays 2. Reordering the read type enum changes these codes.
        int code = type == 0 ? 1 : type == 1 ? 0 : type;
        AdDelegateHolder.dispatchEvent(app.reader.api.ReaderEvents.EVENT_SWITCH_CHAPTER, String.valueOf(code));
    }
}
