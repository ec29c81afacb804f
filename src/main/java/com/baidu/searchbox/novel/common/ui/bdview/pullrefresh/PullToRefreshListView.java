/*
 * Wraps a ListView that it creates and uses as its own scroll listener. After its own handling it
 * passes both scroll callbacks on to an optional outer listener. When scroll loading is on,
 * footerLayout is added as a footer row that cannot be selected. The footer's REFRESHING state
 * marks a load in progress; onRefreshComplete or setHasMoreData moves it out of that state again.
 */
package com.baidu.searchbox.novel.common.ui.bdview.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import pullrefresh.listeners.ResetRefreshStateRunnable;

/**
 * Pull-to-refresh around a ListView. With scroll loading enabled, reaching the last item while
 * more data is available shows the footer and calls onPullUpToRefresh.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    public ListView listView;
    public AbsListView.OnScrollListener scrollListener;
    /**
     * Off until setScrollLoadEnabled(true) adds the footer.
     */
    public boolean scrollLoadEnabled;
    public boolean hasMoreData = true;

    public PullToRefreshListView(Context context) {
        this(context, null);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Pull from the end stays off; loading at the end uses the separate scroll-load flag.
        setPullLoadEnabled(false);
    }

    @Override
    public ListView createRefreshableView(Context context, AttributeSet attrs) {
        listView = new ListView(context);
        // The outer listener cannot replace this one; setOnScrollListener only sets the listener
        // that calls are passed on to.
        listView.setOnScrollListener(this);
        return listView;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setScrollLoadEnabled(boolean enabled) {
        // This check keeps the footer from being added twice or removed when it is absent.
        if (scrollLoadEnabled == enabled) {
            return;
        }
        scrollLoadEnabled = enabled;
        if (enabled) {
            // The footer row is added with no data and cannot be selected.
            listView.addFooterView(footerLayout, null, false);
        } else {
            listView.removeFooterView(footerLayout);
        }
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
        // LoadingLayout stops and hides its loading mark in both RESET and NO_MORE_DATA.
        footerLayout.setState(hasMoreData ? RefreshState.RESET : RefreshState.NO_MORE_DATA);
    }

    /** Ends a pull-down refresh or a scroll load. */
    public void onRefreshComplete() {
        // This does nothing if no pull-down refresh is running.
        finishRefreshing(false, null);
        // Only a running scroll load is ended. With more data, the reset is posted; without it,
        // the footer moves to NO_MORE_DATA.
        if (footerLayout.getState() == RefreshState.REFRESHING) {
            if (hasMoreData) {
                post(new ResetRefreshStateRunnable(this));
            } else {
                footerLayout.setState(RefreshState.NO_MORE_DATA);
            }
        }
    }

    @Override
    public boolean isReadyForPullStart() {
        // With no adapter or no items, the list counts as being at its top, so a pull always opens
        // the header.
        if (listView.getAdapter() == null || listView.getAdapter().isEmpty()) {
            return true;
        }
        // The first item must be shown with its top not above the list's top; a top of -3 means
        // the list is scrolled.
        return listView.getFirstVisiblePosition() == 0
                && (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes footer rows, so once the footer is added it is the last position. With
        // 20 rows, a last visible position of 19 starts a load.
        if (scrollLoadEnabled && hasMoreData && !isRefreshing()
                && footerLayout.getState() != RefreshState.REFRESHING
                && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING)
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            // Setting REFRESHING first means later idle or fling events start no second load until
            // the footer's state changes.
            footerLayout.setState(RefreshState.REFRESHING);
            if (refreshListener != null) {
                refreshListener.onPullUpToRefresh(this);
            }
        }
        if (scrollListener != null) {
            // The outer listener is called after this class's own check.
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
