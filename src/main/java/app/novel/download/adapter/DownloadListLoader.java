package app.novel.download.adapter;

import java.util.ArrayList;
import java.util.List;

import account.NovelUtils;
import app.novel.Catalog;
import app.novel.download2.DownloadDataManager;
import app.novel.status.BookChapters;
import app.novel.task.NovelCatalogTask;
import app.pay.PayManager;
import app.purchase.DownloadBuyInfo;
import app.tree.Chapter;
import novel.util.BaseTask;
import novel.util.ResultCallback;

/**
 * Fills the download list's book (DownloadDataManager.statusMap) from the server: first the book's
 * catalogue, then what each of its chapters costs (the buy answer's chapter rows, in the order of
 * the chapters asked); the adapter then lists it. A failure shows the list's network error view.
 */
public class DownloadListLoader implements ResultCallback {
    public final NovelDownloadListAdapter adapter;
    public final String bookId;
    public Catalog catalog;

    public DownloadListLoader(NovelDownloadListAdapter adapter, String bookId) {
        this.adapter = adapter;
        this.bookId = bookId;
    }

    public void start() {
        BaseTask task = new NovelCatalogTask(NovelUtils.parseLongOrDefault(bookId), "");
        task.callback = this;
        task.executeAsync();
    }

    /** The number of a chapter within its book: the part of its cid (gid|number) after the bar. */
    public static String chapterIdOf(String cid) {
        return cid.substring(cid.indexOf('|') + 1);
    }

    @Override
    public void onSuccess(Object result) {
        if (result instanceof Catalog) {
            catalog = (Catalog) result;
            StringBuilder ids = new StringBuilder();
            for (app.novel.Chapter item : catalog.getChapters()) {
                ids.append(ids.length() > 0 ? "|" : "").append(chapterIdOf(item.getCid()));
            }
            PayManager.getInstance().requestBalance(adapter.activity, NovelUtils.parseLongOrDefault(bookId), ids.toString(), 0, this);
            return;
        }
        List<DownloadBuyInfo.ChapterBuyInfo> prices = ((DownloadBuyInfo) result).chapters;
        BookChapters book = new BookChapters();
        book.chapters = new ArrayList<>();
        List<app.novel.Chapter> items = catalog.getChapters();
        for (int i = 0; i < items.size(); i++) {
            Chapter chapter = new Chapter();
            chapter.index = i;
            chapter.cid = items.get(i).getCid();
            chapter.key = chapter.cid;
            chapter.chapterId = chapterIdOf(chapter.cid);
            chapter.title = items.get(i).getTitle();
            chapter.price = prices != null && i < prices.size() ? prices.get(i).needPayChargeBeans : 0;
            // 1: free, 3: paid in beans, at its price (the list shows "<price>书豆")
            chapter.type = chapter.price > 0 ? 3 : 1;
            book.chapters.add(chapter);
        }
        novel.stats.NovelUtils.postToMainThreadSafe(() -> {
            DownloadDataManager.statusMap.put(bookId, book);
            adapter.loadBook(bookId);
        });
    }

    @Override
    public void onFailure() {
        if (adapter.activity != null) {
            adapter.activity.postLoginState(false);
            adapter.activity.postDownloadState(true);
        }
    }
}
