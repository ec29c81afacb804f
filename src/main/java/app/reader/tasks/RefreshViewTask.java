/*
 * Runnable that calls replacePages with null on the adapter and shows the page at the stored page
 * data's start index. It then notifies the adapter that all of its data changed.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class RefreshViewTask implements Runnable{
    public final LiteReaderView view;

    public RefreshViewTask(LiteReaderView view) {
        this.view = view;
    }

    @Override
    public void run() {
        LiteReaderView.getAdapter(this.view).replacePages(null);
        this.view.showPageAt(LiteReaderView.getPageData(this.view).startIndex);
        LiteReaderView.getAdapter(this.view).notifyDataSetChanged();
    }
}
