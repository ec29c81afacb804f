package quabevel;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;
import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView$AddResultCallback;

import novel.stats.NovelDetailLogger;

/**
 * Runnable that refreshes the add-to-bookshelf action bar of the callback's enclosing view, unless
 * told to skip.
 */
public class BookShelfBarRefreshTask implements Runnable {
    public final NovelAddToBookShelfActionBarView$AddResultCallback holder;
    public final boolean skipRefresh;

    public BookShelfBarRefreshTask(NovelAddToBookShelfActionBarView$AddResultCallback callback, boolean skipRefresh) {
        this.holder = callback;
        this.skipRefresh = skipRefresh;
    }

    @Override
    public void run() {
        // When skipRefresh is true nothing happens at all, including the report below.
        if (!skipRefresh) {
            NovelAddToBookShelfActionBarView view = this.holder.this$0;
            view.setBook(NovelAddToBookShelfActionBarView.getBook(view));
            // The report is only sent after a refresh, never on a skipped run.
            NovelDetailLogger.report(true, "novel", null, null, null, null);
        }
    }
}
