/*
 * Provides a pull-to-refresh container whose refreshable content is a plain FrameLayout. Pulling
 * from the start triggers a refresh, and pulling from the end is switched off. Whether it is
 * refreshing is read from the base class's refreshState.
 */
package com.baidu.searchbox.discovery.novel.tab.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;

import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.RefreshState;

public class NovelWebTabPullToRefreshView extends PullToRefreshBase<FrameLayout> {
    public NovelWebTabPullToRefreshView(Context context) {
        super(context);
    }

    @Override
    public FrameLayout createRefreshableView(Context context, AttributeSet attrs) {
        return new FrameLayout(context);
    }

    @Override
    public boolean isPullToRefreshEnabled() {
        return true;
    }

    @Override
    public boolean isPullFromEndEnabled() {
        return false;
    }

    @Override
    public boolean isRefreshing() {
        // True only while the inherited state equals REFRESHING; any other state counts as not
        // refreshing.
        return refreshState == RefreshState.REFRESHING;
    }
}
