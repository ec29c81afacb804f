/*
 * Scroll listener that keeps ListScrollManager.isScrolling in step with the list's scroll state.
 * Touch scrolling and flinging set it true, and returning to idle sets it false. Per-frame
 * onScroll callbacks are ignored.
 */
package app.pay;

import android.widget.AbsListView;

public class ListScrollListener implements AbsListView.OnScrollListener {

    public final ListScrollManager owner;


    public ListScrollListener(ListScrollManager manager) {
        owner = manager;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A state not named in the switch leaves the flag as it was.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                owner.isScrolling = false;
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                owner.isScrolling = true;
                break;

        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
