/*
 * Lays out the reader list and, after each completed layout, reports every page in the visible
 * range to LiteReaderView.notifyPageShown; vertical scrolling is refused while
 * LiteReaderView.isScrollLocked reports the reader view as locked.
 */
package app.reader.litereader.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.data.AdDelegateHolder;
import reader.text.view.PageItem;

public class LiteReaderLayoutManager extends LiteReaderView.LinearLayoutManagerSafe {


    public final LiteReaderView readerView;

    public LiteReaderLayoutManager(LiteReaderView readerView, Context context) {
        super(context);
        this.readerView = readerView;
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);

        int firstPosition = AdDelegateHolder.getFirstPosition(this);
        int lastPosition = AdDelegateHolder.getLastPosition(this);

        // The range is walked only when both ends are non-negative; it runs from first to last
        // inclusive, so positions 2 to 4 notify three pages.
        if (firstPosition >= 0 && lastPosition >= 0) {

            for (int i = firstPosition; i <= lastPosition; i++) {
                PageItem page = LiteReaderView.getAdapter(readerView).getPage(i);
                LiteReaderView.notifyPageShown(readerView, page);
            }
        }
    }

    @Override
    public boolean canScrollVertically() {
        if (LiteReaderView.isScrollLocked(readerView)) {
            return false;
        }
        return true;
    }
}
