/*
 * Runnable that tells the reader view's adapter its whole data set changed, so the list rebinds
 * its rows.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

public class DataRefreshTask implements Runnable{
    public final LiteReaderView view;

    public DataRefreshTask(LiteReaderView view) {
        this.view = view;
    }
    @Override
    public void run() {
        LiteReaderView.getAdapter(this.view).notifyDataSetChanged();
    }
}
