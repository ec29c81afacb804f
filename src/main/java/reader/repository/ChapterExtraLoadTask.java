/*
 * Runnable that, on run, asks the shared repository to load one chapter from the server by book
 * id, with the chapter id held in query.
 */
package reader.repository;

import reader2.ResultCallback;

/**
 * 从服务器加载章节
 *
 */
public final class ChapterExtraLoadTask implements Runnable {

    /**
     * Used as the chapter id; loadChapterFromServer returns without any callback when it is empty.
     */
    public final String query;
    public final ResultCallback callback;
    public final long gid;

    public ChapterExtraLoadTask(long gid, String query, ResultCallback callback) {
        this.gid = gid;
        this.query = query;
        this.callback = callback;
    }

    @Override
    public void run() {
        RepositoryHolder.repository.loadChapterFromServer(gid, query, callback);
    }
}
