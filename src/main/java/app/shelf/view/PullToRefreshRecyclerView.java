/*
 * Pull-to-refresh container around a RecyclerView that allows pulling only at the start, and only
 * while the list sits at its top. createRefreshableView builds the RecyclerView, stores it in the
 * recyclerView field that isFirstItemVisible reads, and enables pull refresh while disabling pull
 * load. Scroll changes of this container go to a ScrollListener, with an extra onScrollToTop call
 * when a pull scrolls back to rest.
 */
package app.shelf.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshState;

/**
 * The lint check is suppressed because the only constructor takes a listener as well as a context.
 */
@SuppressLint("ViewConstructor")
public class PullToRefreshRecyclerView
        extends PullToRefreshBase<RecyclerView> {

    /**
     * Receives the scroll changes of this container, not of the inner list.
     */
    public interface ScrollListener {
        void onScrollToTop();

        void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public ScrollListener listener;
    public RecyclerView recyclerView;

    public PullToRefreshRecyclerView(Context context, ScrollListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public boolean isReadyForPullStart() {
        return isFirstItemVisible();
    }

    @Override
    public boolean isReadyForPullEnd() {
        return false;
    }

    @Override
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        super.onScrollChanged(scrollX, scrollY, oldScrollX, oldScrollY);
        // Scrolled back from a pull to the resting position.
        if (listener != null && Math.abs(scrollY) <= 1 && oldScrollY < 0 && oldScrollY < scrollY && Math.abs(getScrollY()) <= 1) {
            // E.g. a change from oldScrollY -40 to scrollY 0 fires this call, but a change from
            // -40 to -20 does not; getScrollY() must also be within 1 pixel of 0.
            listener.onScrollToTop();
        }
        // Fires for every change, including one that has just fired onScrollToTop.
        if (listener != null) {
            listener.onScrollChange(this, scrollX, scrollY, oldScrollX, oldScrollY);
        }
    }

    @Override
    public boolean isRefreshing() {
        return refreshState == RefreshState.REFRESHING;
    }

    /**
     * Counts a missing list, a missing adapter or an empty adapter as being at the top. Otherwise
     * the first visible position must be 0 and the first child's top must not lie above the list's
     * top edge.
     */
    public boolean isFirstItemVisible() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return true;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) {
            return true;
        }
        // With a layout manager that is not a LinearLayoutManager, i stays 0, so only the first
        // child's top offset decides.
        int i = 0;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            i = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
        // E.g. a first item partly scrolled off, with top -12, returns false even though position
        // 0 is still visible.
        if ((this.recyclerView.getChildCount() > 0 ? this.recyclerView.getChildAt(0).getTop() : 0) < 0 || i != 0) {
            return false;
        }
        return true;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
    }

    @Override
    public RecyclerView createRefreshableView(Context context, AttributeSet attributeSet) {
        RecyclerView recyclerView = new RecyclerView(context, null);
        // Storing the list through setRefreshableView is what lets isFirstItemVisible inspect it;
        // the same instance is returned to the caller.
        setRefreshableView(recyclerView);
        setPullLoadEnabled(false);
        setPullRefreshEnabled(true);
        return recyclerView;
    }

    public void setRefreshableView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
