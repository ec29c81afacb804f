/*
 * On a response with status 100, stores the chapter in DataServiceCallbackImpl.catalogCache with
 * its text emptied. It then registers an ad cache entry built from the book id, type, key and the
 * chapter's order, size and cid, and asks ReaderManager to reset and repaint. Nothing happens when
 * the cache is null or the status differs; onFailure does nothing.
 */
package app.novel.reader;

import app.novel.ads.AdCacheItem;
import app.novel.ads.NovelAdRepository;
import app.novel.browser2.NovelAppHelper;
import app.purchase.ChapterContent;
import app.reader.ReaderManager;
import com.baidu.searchbox.story.DataServiceCallbackImpl;
import novel.util.ResultCallback;

import java.util.HashMap;

public final class PageCallback implements ResultCallback {

    public final String key;
    public final String bookId;
    public final int type;

    public PageCallback(String key, String bookId, int type) {
        this.key = key;
        this.bookId = bookId;
        this.type = type;
    }

    @Override
    public void onSuccess(Object o) {
        // A null result throws NullPointerException at the status check.
        ChapterContent page = (ChapterContent) o;
        boolean statusOk = page.getStatusCode() == 100;
        if (statusOk) {
            page.setContent("");
            HashMap<String, ChapterContent> catalogCache = DataServiceCallbackImpl.catalogCache;
            if (catalogCache != null) {
                catalogCache.put(key, page);
                AdCacheItem config = new AdCacheItem(bookId, type, key, page.getOrder(), page.getSize(), page.getCid());
                NovelAdRepository.INSTANCE.cacheAd(config);
                ReaderManager.getInstance(NovelAppHelper.getContext()).setOption("resetAndRepaint", null);
            }
        }
    }

    @Override
    public void onFailure() {

    }
}
