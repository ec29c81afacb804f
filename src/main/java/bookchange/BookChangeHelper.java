package bookchange;

import com.baidu.searchbox.story.DataServiceCallbackImpl;

import app.reader.ReadProgress;

/**
 * When the reader opens another book, the catalog state kept for the previous one is dropped, so
 * the new book's catalog is loaded for it.
 */
public final class BookChangeHelper {
    private BookChangeHelper() {
    }

    public static void onBookChanged(long gid, ReadProgress book) {
        DataServiceCallbackImpl.readerGid = gid;
        DataServiceCallbackImpl.currentCatalog = null;
        DataServiceCallbackImpl.currentCatalogInfo = null;
        DataServiceCallbackImpl.currentCid = null;
        DataServiceCallbackImpl.catalogCache.clear();
        DataServiceCallbackImpl.catalogTime = 0L;
    }
}
