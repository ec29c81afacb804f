/*
 * Same refresh as BookShelfBarRefreshTask but for the bookshelf view: run() re-applies the view's
 * current book, then reports once.
 */
package quabevel;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfView;

import novel.stats.NovelDetailLogger;

/**
 * Runnable that refreshes the add-to-bookshelf view, unless skipRefresh is
 * set.
 */
public class BookShelfViewRefreshTask implements Runnable {
    public final NovelAddToBookShelfView view;
    public final boolean skipRefresh;

    public BookShelfViewRefreshTask(NovelAddToBookShelfView view, boolean skipRefresh) {
        this.view = view;
        this.skipRefresh = skipRefresh;
    }

    @Override
    public void run() {
        if (!skipRefresh) {
            view.setBook(view.book);
            // A run with skipRefresh true neither refreshes nor reports.
            NovelDetailLogger.report(true, "novel", null, null, null, null);
        }
    }
}
