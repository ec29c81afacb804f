/*
 * Tracks which adapter positions are visible in a RecyclerView and reports the positions that
 * enter or leave that range to subclasses. The constructor records the first and last visible
 * positions. dispatchVisibilityChange compares the current range with the stored one, stores the
 * new range, and calls onItemHidden for positions that left and onItemShown for positions that
 * entered. A dispatch runs when scrolling becomes idle, or on the next onScrolled after
 * pendingDispatch is set.
 */
package app.reader.litereader.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.reader.misc.ReaderLog;
import app.reader.data.AdDelegateHolder;

public abstract class ItemVisibilityListener extends RecyclerView.OnScrollListener {
    /**
     * Inclusive first and last visible positions from the last dispatch; both stay 0 when the
     * constructor had no layout manager.
     */
    public int[] visibleRange = new int[2];
    /**
     * When set, the next onScrolled dispatches once and clears it, so a change can be reported
     * without waiting for an idle state.
     */
    public boolean pendingDispatch;

    public ItemVisibilityListener(RecyclerView recyclerView) {
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int topPosition = AdDelegateHolder.getFirstPosition(layoutManager);
            int bottomPosition = AdDelegateHolder.getLastPosition(layoutManager);
            visibleRange[0] = topPosition;
            visibleRange[1] = bottomPosition;
        }
    }

    /**
     * view comes from findViewByPosition and may be null when no view is laid out at that
     * position.
     */
    public abstract void onItemShown(int position, View view, int result);

    public abstract void onItemHidden(int position, View view, int result);

    /**
     * Example: a range moving from [3,7] to [5,9] hides 3 and 4, then shows 8 and 9. Disjoint
     * ranges such as [0,2] to [10,12] hide 0 to 2 and show 10 to 12 because of the min and max
     * clamps.
     */
    public final void dispatchVisibilityChange(RecyclerView recyclerView, int result) {
        ReaderLog.logDebugWithTag("ItemViewVisibleChangeListener", "dispatchShowOrHideEvent");
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            int curTop = AdDelegateHolder.getFirstPosition(layoutManager);
            int curBottom = AdDelegateHolder.getLastPosition(layoutManager);
            int previousTop = visibleRange[0];
            int previousBottom = visibleRange[1];
            visibleRange[0] = curTop;
            visibleRange[1] = curBottom;
            int deltaTop = curTop - previousTop;
            int deltaBottom = curBottom - previousBottom;

            if (deltaTop > 0) {
                // The bounds keep hidden positions inside the old range and below the new top;
                // Math.max(0, …) skips negative positions such as -1.
                for (int pos = Math.max(0, previousTop); pos < Math.min(curTop, previousBottom + 1); pos++) {
                    ReaderLog.logDebugWithTag("ItemViewVisibleChangeListener", "wipe up, visible region moves from top to bottom, view hide pos:" + pos);
                    onItemHidden(pos, layoutManager.findViewByPosition(pos), result);
                }
            }

            if (deltaBottom > 0) {
                for (int pos = Math.max(0, Math.max(previousBottom + 1, curTop)); pos <= curBottom; pos++) {
                    ReaderLog.logDebugWithTag("ItemViewVisibleChangeListener", "wipe up, visible region moves from top to bottom, view show pos:" + pos);
                    onItemShown(pos, layoutManager.findViewByPosition(pos), result);
                }
            }

            if (deltaTop < 0) {
                // Scrolling back: positions from the new top up to the old top, capped at the new
                // bottom, come into view.
                for (int pos = Math.max(0, curTop); pos < Math.min(previousTop, curBottom + 1); pos++) {
                    ReaderLog.logDebugWithTag("ItemViewVisibleChangeListener", "wipe down, visible region moves from bottom to top,view show pos:" + pos);
                    onItemShown(pos, layoutManager.findViewByPosition(pos), result);
                }
            }

            if (deltaBottom < 0) {
                // Positions after the new bottom, up to the old bottom, have left the view.
                for (int pos = Math.max(0, Math.max(curBottom + 1, previousTop)); pos <= previousBottom; pos++) {
                    ReaderLog.logDebugWithTag("ItemViewVisibleChangeListener", "wipe down, visible region moves from bottom to top, view hide pos:" + pos);
                    onItemHidden(pos, layoutManager.findViewByPosition(pos), result);
                }
            }
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int result) {
        // Both dispatch paths pass SCROLL_STATE_IDLE as result.
        if (result == RecyclerView.SCROLL_STATE_IDLE) {
            dispatchVisibilityChange(recyclerView, result);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (pendingDispatch) {
            pendingDispatch = false;
            dispatchVisibilityChange(recyclerView, RecyclerView.SCROLL_STATE_IDLE);
        }
    }
}
