/*
 * Rewrites the store's file after a removal, then always posts message 3 so the store's handler
 * releases the store.
 */
package app.bookmark;

public class BookmarkRewriter implements Runnable {

    public final BookmarkStore store;

    public BookmarkRewriter(BookmarkStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        try {
            BookmarkWriter.write(this.store);
        } finally {
            this.store.handler.obtainMessage(3).sendToTarget();
        }
    }

}
