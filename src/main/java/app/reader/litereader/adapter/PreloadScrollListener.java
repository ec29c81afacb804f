/*
 * On every scroll, hands the page at each visible adapter position, from first to last, to the
 * reader view through notifyPageVisible.
 */
package app.reader.litereader.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import reader.text.view.PageItem;
import app.reader.data.AdDelegateHolder;

/**
 * Passes every currently visible page to the reader view.
 */
public class PreloadScrollListener extends RecyclerView.OnScrollListener {
    public final LiteReaderView readerView;

    public PreloadScrollListener(LiteReaderView readerView) {
        this.readerView = readerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int topPosition = AdDelegateHolder.getFirstPosition(layoutManager);
        int bottomPosition = AdDelegateHolder.getLastPosition(layoutManager);
        // A negative first or last position, such as -1 when nothing is visible, skips the pass.
        if (topPosition < 0 || bottomPosition < 0) {
            return;
        }
        // Every visible position is reported on each scroll event, so a page on screen is reported
        // repeatedly.
        while (topPosition <= bottomPosition) {
            PageItem pageItem = LiteReaderView.getPageAdapter(readerView).getPage(topPosition);
            LiteReaderView.notifyPageVisible(readerView, pageItem);

            topPosition++;
        }
    }
}
