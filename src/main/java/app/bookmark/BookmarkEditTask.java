package app.bookmark;

import reader.core.bookmark.model.BookmarkItem;

/**
 * An add or removal made while the saved file was still loading; it is made once the load is in,
 * and signals code 4.
 */
public class BookmarkEditTask implements Runnable {

    public final BookmarkStore store;

    public final BookmarkItem bookmark;

    public final boolean remove;

    public BookmarkEditTask(BookmarkStore store, BookmarkItem bookmark, boolean remove) {
        this.store = store;
        this.bookmark = bookmark;
        this.remove = remove;
    }

    @Override
    public void run() {
        try {
            // A failed load leaves no list, and the edit is dropped.
            if (this.store.bookmarks != null) {
                if (this.remove) {
                    this.store.removeBookmark(this.bookmark);
                } else {
                    this.store.addBookmark(this.bookmark);
                }
            }
        } finally {
            // Always sent, so the write the edit queued runs next.
            this.store.handler.obtainMessage(4).sendToTarget();
        }
    }

}
