/*
 * Success handler for loadCatalogFromServer. It merges the server catalog with the locally known
 * one for the same book, then caches the merge in memory, writes it to storage and returns a
 * CatalogInfo view. A null provider or config, or a null merge result, is reported as code 2.
 */
package reader.repository;

import app.novel.Catalog;
import reader2.ResultCallback;
import account.NovelUtils;
import app.novel.tasks.Logger;
import holders.ConfigProvider;
import reader.model.CatalogInfo;

public class ChapterListLoadSuccess implements app.novel.ads.ResultCallback {
    public final long bookId;
    public final ReaderDataRepository repository;
    public final ResultCallback callback;

    public ChapterListLoadSuccess(final ReaderDataRepository repository,
            final ResultCallback callback, final long bookId) {
        this.repository = repository;
        this.callback = callback;
        this.bookId = bookId;
    }

    @Override
    public void onResult(final Object arg) {
        final ConfigProvider catalogProvider = (ConfigProvider) arg;
        if (catalogProvider != null && catalogProvider.getConfig() != null) {
            Logger.info("ReaderDataRepository", "load server ChapterList success");
            final Catalog catalog = catalogProvider.getConfig();
            // The local side comes from memory or the catalog file through getCatalogFromLocal and
            // may be null. Download mode and the optimized flag are taken from the server copy.
            final Catalog mergeCatalog = NovelUtils.mergeCatalog(repository.getCatalogFromLocal(bookId), "", catalog, catalog.getDownloadMode(), true, catalog.isOptimized(), false);
            final ResultCallback callback = this.callback;
            if (mergeCatalog == null) {
                if (callback != null) {
                    callback.onError(2, "updateBookDirectory error");
                }
            } else {
                // The merged catalog is tagged with this book id because cacheCatalog and
                // isCatalogValid both key on getBookId.
                mergeCatalog.setBookId(String.valueOf(bookId));
                final CatalogInfo fileCatalogInfo = NovelUtils.toFileCatalogInfo(mergeCatalog);
                repository.cacheCatalog(mergeCatalog);
                // This call writes the catalog through saveCatalogWithLock; its boolean result is
                // not checked.
                repository.isCatalogValid(mergeCatalog);
                if (callback != null) {
                    callback.onResult(fileCatalogInfo);
                }
            }
        } else {
            final ResultCallback callback2 = this.callback;
            if (callback2 != null) {
                callback2.onError(2, "server return catalogApiResult is null");
            }
        }
    }
}
