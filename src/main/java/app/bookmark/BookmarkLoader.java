/*
 * Reads a store's saved bookmark file on a background thread and gives the store the parsed list
 * plus a builder for editing it.
 */
package app.bookmark;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import reader.core.bookmark.model.BookmarkData;

public class BookmarkLoader implements Runnable {

    public final BookmarkStore store;

    public final File file;

    public BookmarkLoader(BookmarkStore store, File file) {
        this.store = store;
        this.file = file;
    }

    @Override
    public void run() {
        FileInputStream bookmarkIn = null;
        try {
            bookmarkIn = new FileInputStream(this.file);
            this.store.currentData = (BookmarkData) ((ie.AbstractMessageParser) BookmarkData.PARSER).parseFrom(bookmarkIn);
            this.store.bookmarks = this.store.currentData.toBuilder();
        } catch (IOException ignore) {
        } finally {
            if (bookmarkIn != null) {
                try {
                    bookmarkIn.close();
                } catch (IOException ignore) {
                }
            }
            // Sent in every case, so the handler marks the store processed and starts any edits
            // queued during the load; after an IOException, bookmarks keeps its earlier value.
            this.store.handler.obtainMessage(1).sendToTarget();
        }
    }

}
