/*
 * Maps a file id to an offline data directory path through BookDirs and, when run, passes that
 * directory to BookDirs.deleteRecursively, so the removal can be posted to any thread or executor.
 */
package app.novel.reader;

import java.io.File;

public final class DeleteFileTask implements Runnable {
    public final long fileId;

    public DeleteFileTask(long fileId) {
        this.fileId = fileId;
    }

    @Override
    public void run() {
        String offlineDataDir = app.novel.reader.BookDirs.getOfflineDataDir(this.fileId);
        File offlineDir = new File(offlineDataDir);
        app.novel.reader.BookDirs.deleteRecursively(offlineDir);
    }
}
