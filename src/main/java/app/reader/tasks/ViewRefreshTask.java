/*
 * Runnable that clears the adapter's pages with replacePages(null) and reloads the current page's
 * chapter. It then notifies the adapter that the whole data set changed.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class ViewRefreshTask implements Runnable {

    public final LiteReaderView view;

    public ViewRefreshTask(LiteReaderView v) {
        view = v;
    }

    @Override
    public void run() {
        LiteReaderView.getAdapter(view).replacePages(null);
        // The current page is read after the pages are cleared, so its chapter index is what
        // drives the reload.
        view.loadChapter(LiteReaderView.getCurrentPage(view).chapterIndex);
        LiteReaderView.getAdapter(view).notifyDataSetChanged();
    }
}
