package quabevel;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView$AddResultCallback;

import novel.stats.NovelDetailLogger;

/**
 * Runnable that refreshes the add-to-bookshelf view owned by the callback, unless skipRefresh is
 * set.
 */
public class BookShelfViewRefreshTask implements Runnable {
    public final NovelAddToBookShelfView$AddResultCallback holder;
    public final boolean skipRefresh;

    public BookShelfViewRefreshTask(NovelAddToBookShelfView$AddResultCallback callback, boolean skipRefresh) {
        this.holder = callback;
        this.skipRefresh = skipRefresh;
    }

    @Override
    public void run() {
        // A skipped run neither refreshes the view nor sends the report.
        if (!skipRefresh) {
            NovelAddToBookShelfView view = this.holder.this$0;
            view.setBook(NovelAddToBookShelfView.getBook(view));
            // Reported only after the refresh has happened.
            NovelDetailLogger.report(true, "novel", null, null, null, null);
        }
    }
}
