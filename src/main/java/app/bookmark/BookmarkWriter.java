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
        try {
            write(this.store);
        } finally {
            // Sent in finally so the store always leaves the processing state, even after an
            // error.
            this.store.handler.obtainMessage(2).sendToTarget();
        }
    }

    /** Writes the store's list to its file; the rewriter writes through it too. */
    public static void write(BookmarkStore store) {
        File bookmarkFile = new File(store.filePath);
        File tmpFile = new File(bookmarkFile.getPath() + ".tmp");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(tmpFile);
            // Data goes to a temporary file first, so a failure here leaves the existing file intact.
            byte[] data;
            synchronized (store) {
                data = store.bookmarks.build().toByteArray();
            }
            fos.write(data);
            fos.flush();
            fos.getFD().sync();
            fos.close();
            fos = null;
            if (!tmpFile.renameTo(bookmarkFile)) {
                throw new IOException("Could not replace " + bookmarkFile);
            }
        } catch (IOException e) {
            // a failed write keeps the previous file; the handler is still notified
            tmpFile.delete();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

}
