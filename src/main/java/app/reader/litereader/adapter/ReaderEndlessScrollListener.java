/*
 * Concrete endless-scroll listener for a LiteReaderView. On scrolls of at least 8 pixels it loads
 * the previous chapter when scrolling up at the top, loads the next chapter when scrolling down
 * near the end, and calls the view's onScrolling.
 */
package app.reader.litereader.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.reader.litereader.view.LiteReaderView;

import app.reader.data.AdDelegateHolder;

public class ReaderEndlessScrollListener extends EndlessScrollListener {
    /**
     * The view the base class reaches after casting this.
     */
    public final LiteReaderView readerView;

    public ReaderEndlessScrollListener(LiteReaderView readerView, boolean preloadEagerly) {
        super(preloadEagerly);
        this.readerView = readerView;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Movements under 8 pixels trigger neither loading nor onScrolling.
        if (recyclerView != null && recyclerView.getAdapter() != null
                && recyclerView.getLayoutManager() != null && Math.abs(dy) >= 8) {
            if (dy < 0 && AdDelegateHolder.isAtTop(recyclerView)) {
                loadPrevious();
            } else {
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = AdDelegateHolder.getLastPosition(recyclerView.getLayoutManager());
                // With 20 items (last index 19), eager mode loads once the last visible item is at
                // least 18; otherwise at least 16.
                int minPreloadDelta = this.preloadEagerly ? 1 : 3;

                if (dy > 0 && totalItemCount > 0
                        && lastVisibleItem + minPreloadDelta >= totalItemCount - 1) {
                    loadMore();
                }
            }
        }

        if (Math.abs(dy) >= 8) {
            this.readerView.onScrolling();
        }
    }
}
