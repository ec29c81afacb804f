package app.bookmark;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Same full-file write as the writer but signals code 3, used after a removal.
 */
public class BookmarkRewriter implements Runnable {

    public final BookmarkStore store;

    public BookmarkRewriter(BookmarkStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        FileOutputStream fos = null;
        try {
            File file = new File(this.store.filePath);
            // The file is truncated on open; a later failure leaves it empty.
            fos = new FileOutputStream(file);
            byte[] data;
            synchronized (this.store) {
                data = this.store.bookmarks.build().toByteArray();
            }
            fos.write(data);
            fos.flush();
        } catch (IOException e) {
            // a failed write is dropped; the handler is still notified
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignore) {
                }
            }
            // Always sent so queued tasks keep running whatever happened above.
            this.store.handler.obtainMessage(3).sendToTarget();
        }
    }

}
