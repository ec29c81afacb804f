package bookchange;

import app.novel.browser2.NovelAppHelper;
import app.reader.ReadProgress;
import app.reader.ReaderManager;
import app.reader.task.CompletionGate;

/**
 * Answers the reader's request for an opened book's info (BookInfoTask, "last page data"): the
 * position the SDK has saved for the book (AdBridge.onBookLoaded), or code 1 when it holds none.
 */
public final class BookChangeHelper {
    private BookChangeHelper() {
    }

    public static void onBookChanged(long token, ReadProgress book) {
        ReaderManager manager = ReaderManager.getInstance(NovelAppHelper.getContext());
        ReadProgress saved = null;
        // Without a book or a launcher, nothing is looked up, and the listener gets code 1.
        if (book != null && manager.launcher != null) {
            // Asked without the book's own position, so only a saved one comes back.
            saved = manager.launcher.onBookLoaded(new ReadProgress(book.id, book.displayName, book.type, -1, null, -1f, null, book.rawJson));
        }
        CompletionGate listener = manager.dataListener;
        if (listener != null) {
            // A saved progress with a negative chapter index counts as none.
            if (saved != null && saved.chapterIndex >= 0) {
                listener.complete(token, 0, saved);
            } else {
                listener.complete(token, 1);
            }
        }
    }
}
