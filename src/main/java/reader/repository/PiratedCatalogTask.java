/*
 * Runnable that delivers a book's catalog. It tries the locally known catalog first and falls back
 * to a server request. When cancelled is true, the local lookup is skipped and the server is
 * always asked. Only one of the two paths reports to the callback.
 */
package reader.repository;

import reader2.ResultCallback;
import app.novel.tasks.Logger;
import app.reader.ReadProgress;
import reader.model.CatalogInfo;

/**
 * 加载盗版书目录
 *
 */
public class PiratedCatalogTask implements Runnable {
    /**
     * 为 true 时跳过缓存
     */
    public final boolean cancelled;
    /**
     * 书籍信息
     */
    public final ReadProgress bookInfo;
    /**
     * 回调
     */
    public final ResultCallback callback;
    /**
     * 书籍ID
     */
    public final long gid;

    public PiratedCatalogTask(BookStatusFetcher dataService, boolean cancelled, ReadProgress bookInfo,
            ResultCallback callback, long gid) {
        this.cancelled = cancelled;
        this.bookInfo = bookInfo;
        this.callback = callback;
        this.gid = gid;
    }

    @Override
    public void run() {
        boolean isValidCache = false;
        if (!cancelled) {
            // 优先从本地加载
            final CatalogInfo catalogInfo = RepositoryHolder.repository.getCatalogInfo(bookInfo);
            // A null result, for example when the id does not parse to a positive number, falls
            // through to the server path.
            if (catalogInfo != null) {
                isValidCache = true;
                Logger.info("ReaderDataService", "loadPiratedCatalog: get from cache success");
                callback.onResult(catalogInfo);
            }
        }
        // isValidCache stays false both when cancelled and when nothing was found locally.
        if (!isValidCache) {
            // 内存没缓存到，从服务器请求数据
            RepositoryHolder.repository.loadCatalogFromServer(gid, callback);
        }
    }
}
