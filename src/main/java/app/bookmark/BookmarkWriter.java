package app.bookmark;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the whole current bookmark list to the store's file, replacing its contents.
 */
public class BookmarkWriter implements Runnable {

    public final BookmarkStore store;

    public BookmarkWriter(BookmarkStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        File bookmarkFile = new File(this.store.filePath);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(bookmarkFile);
            // Opening the stream truncates the file first, so a failure here leaves it empty.
            byte[] data = this.store.bookmarks.build().toByteArray();
            fos.write(data);
            fos.flush();
        } catch (IOException e) {
            // a failed write is dropped; the handler is still notified
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignore) {
                }
            }
            // Sent in finally so the store always leaves the processing state, even after an
            // error.
            this.store.handler.obtainMessage(2).sendToTarget();
        }
    }

}
