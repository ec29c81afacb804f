/*
 * Checks a shelf list result and forwards it to the tab's refresh handler. A null or empty result
 * becomes a what=2 message, and otherwise a what=1 message carries the data, with arg1 telling
 * whether the load was a refresh. Separately, an unshown recommendation is posted as a what=4
 * message 300 ms later.
 */
package app.bookshelf;

import android.os.Message;

import com.baidu.searchbox.discovery.novel.tab.NovelBookShelfTab;

import app.novel.BookShelfData;
import app.novel.tasks.Logger;
import novel.util.ResultCallback;

public class ShelfListCallback implements ResultCallback {
    public final NovelBookShelfTab tab;
    /**
     * Copied into arg1 of the success message: 1 for a refresh, 0 otherwise.
     */
    public final boolean isRefresh;

    public ShelfListCallback(NovelBookShelfTab tab, boolean isRefresh) {
        this.tab = tab;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onResult(Object result) {
        BookShelfData bookShelfData = (BookShelfData) result;
        if (bookShelfData == null) {
            NovelBookShelfTab.getRefreshHandler(this.tab).obtainMessage(2).sendToTarget();
        } else if ((bookShelfData.books == null || bookShelfData.books.size() <= 0)
                && (bookShelfData.historyBooks == null || bookShelfData.historyBooks.size() <= 0)
                && (bookShelfData.tags == null || bookShelfData.tags.isEmpty())) {
            // Data counts as empty only when books, history books and tags are all null or empty;
            // a single non-empty list is enough to send it on.
            NovelBookShelfTab.getRefreshHandler(this.tab).obtainMessage(2).sendToTarget();
        } else {
            Logger.info("NovelBookShelfTab", bookShelfData.toString());
            Message message = new Message();
            message.obj = bookShelfData;
            message.what = 1;
            message.arg1 = this.isRefresh ? 1 : 0;
            NovelBookShelfTab.getRefreshHandler(this.tab).sendMessage(message);
            if (bookShelfData.tags != null) {
                bookShelfData.tags.size();
            }
            if (bookShelfData.books != null) {
                bookShelfData.books.size();
            }
            if (bookShelfData.historyBooks != null) {
                bookShelfData.historyBooks.size();
            }
        }
        // This check runs after either branch above, so a recommendation is delivered even when
        // the lists were empty. The 300 ms delay means the what=1 or what=2 message sent above is
        // dispatched before it.
        if (bookShelfData != null && bookShelfData.recommend != null && !bookShelfData.recommend.isShown) {
            Message obtainMessage = NovelBookShelfTab.getRefreshHandler(this.tab).obtainMessage(4);
            obtainMessage.obj = bookShelfData.recommend;
            obtainMessage.what = 4;
            NovelBookShelfTab.getRefreshHandler(this.tab).sendMessageDelayed(obtainMessage, 300L);
        }
    }

    @Override
    public void onError() {
        NovelBookShelfTab.getRefreshHandler(this.tab).obtainMessage(2).sendToTarget();
    }
}
