package app.novel.download.adapter;

/**
 * Loads the open book's cached chapter list off the main thread, once the adapter has taken the
 * current downloads (NovelDownloadListAdapter.startCacheLoad).
 */
public class CacheLoadThread extends Thread {
    public final NovelDownloadListAdapter adapter;

    public CacheLoadThread(NovelDownloadListAdapter adapter) {
        super("novel_download_cache_load");
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (adapter.activity != null) {
            adapter.loadBook(adapter.activity.getBookId());
        }
    }
}
