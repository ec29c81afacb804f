/*
 * Runnable that, when run, asks the shared repository to fetch one book's catalog from the server
 * and passes the callback along.
 */
package reader.repository;

import reader2.ResultCallback;

/**
 * 从服务器加载目录
 *
 */
public final class CatalogLoadTask implements Runnable {

    public final long gid;
    public final ResultCallback callback;

    public CatalogLoadTask(long gid, ResultCallback callback) {
        this.gid = gid;
        this.callback = callback;
    }

    @Override
    public void run() {
        RepositoryHolder.repository.loadCatalogFromServer(gid, callback);
    }
}
