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
        File file = new File(this.store.filePath);
        File tmpFile = new File(file.getPath() + ".tmp");
        try {
            // Data goes to a temporary file first, so a failure leaves the existing file intact.
            fos = new FileOutputStream(tmpFile);
            byte[] data;
            synchronized (this.store) {
                data = this.store.bookmarks.build().toByteArray();
            }
            fos.write(data);
            fos.flush();
            fos.getFD().sync();
            fos.close();
            fos = null;
            if (!tmpFile.renameTo(file)) {
                throw new IOException("Could not replace " + file);
            }
        } catch (IOException e) {
            // a failed write keeps the previous file; the handler is still notified
            tmpFile.delete();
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
