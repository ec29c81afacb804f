/*
 * Runnable that copies the recycler view's measured height into the reader view's layout holder,
 * the value ReaderTouchListener checks before dispatching a tap at once.
 */
package app.reader.tasks;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.litereader.adapter.ReaderScrollListener;

public class HeightMeasureTask implements Runnable {
    public final ReaderScrollListener reader;

    public HeightMeasureTask(ReaderScrollListener reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        LiteReaderView.getLayoutHolder(this.reader.readerView).height = LiteReaderView.getRecyclerView(this.reader.readerView).getMeasuredHeight();
    }
}
