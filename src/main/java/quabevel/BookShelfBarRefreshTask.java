/*
 * Deferred refresh for the action bar: when run, it re-applies the bar's current book and then
 * sends one detail report.
 */
package quabevel;

import com.baidu.searchbox.novel.reader.widget.NovelAddToBookShelfActionBarView;

import novel.stats.NovelDetailLogger;

/**
 * Runnable that refreshes the add-to-bookshelf action bar, unless
 * told to skip.
 */
public class BookShelfBarRefreshTask implements Runnable {
    public final NovelAddToBookShelfActionBarView view;
    public final boolean skipRefresh;

    public BookShelfBarRefreshTask(NovelAddToBookShelfActionBarView view, boolean skipRefresh) {
        this.view = view;
        this.skipRefresh = skipRefresh;
    }

    @Override
    public void run() {
        if (!skipRefresh) {
            view.setBook(view.book);
            // Reporting sits inside the check, so a task built with skipRefresh true does nothing
            // at all, not even logging.
            NovelDetailLogger.report(true, "novel", null, null, null, null);
        }
    }
}
