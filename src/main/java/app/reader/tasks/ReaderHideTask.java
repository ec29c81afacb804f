/*
 * Removes the bottom loading item from the list adapter and clears the view's bottom-loading flag,
 * doing nothing when the flag is already off.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.litereader.adapter.ListChangeType;

/**
 * Runnable that removes the bottom loading item while it is shown
 */
public class ReaderHideTask implements Runnable {
    public final LiteReaderView readerView;

    public ReaderHideTask(LiteReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void run() {
        // Once the flag is reset, later runs skip the adapter call, so the removal happens once
        // per time loading is shown.
        if (LiteReaderView.isBottomLoading(this.readerView)) {
            LiteReaderView.getListAdapter(this.readerView).updateBottomLoading(ListChangeType.remove);
            LiteReaderView.setBottomLoading(this.readerView, false);
        }
    }
}
