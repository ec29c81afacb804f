/*
 * Web tab configured by a TabConfig: the config's extra string gives the page URL and its subType
 * gives the page key. When the config flag is "2", the browser view built by the base class is
 * wrapped in a pull-to-refresh container. Pulling down, or selecting the tab again more than 30
 * minutes after the last selection, calls refreshPage. refreshPage either runs a refresh script
 * the page registered or reloads the page and closes the header 500 ms later. The resumed and
 * pendingRefresh flags coordinate onResume and onTabSelected, so an ordinary tab loads its page
 * once when the user returns to it.
 */
package com.baidu.searchbox.discovery.novel.tab;

import novel.ui.NovelUtils;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.tab.fragment.NovelWebTabPullToRefreshView;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.HeaderRefreshIndicator;
import com.baidu.searchbox.novel.common.ui.bdview.pullrefresh.PullToRefreshBase;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;
import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserWebViewWarpper;
import com.example.novelaarmerge.R;

import tabsupport.PostLoadTask;
import tabsupport.TabCallback;

import app.novel.tab.TabConfig;

import app.novel.util.ScreenUtils;




import novel.util.NovelActivityUtils;

import app.reader.data.AdDelegateHolder;

import app.novel.ui.toast.ToastBuilder;

public class NovelCommonWebTab extends NovelWebTab {
    /**
     * Null when the one-argument constructor is used; getUrl and getTitle then return null and
     * isSpecialTab returns false.
     */
    public TabConfig tabConfig;
    public Context context;
    /**
     * Set by onResume and cleared by onPause; onTabSelected calls loadPage only while this is
     * true.
     */
    public boolean resumed;
    /**
     * Set when onResume has already loaded the page of a selected tab, so the next onTabSelected
     * skips loadPage for a non-special tab; onTabSelected clears it on every call.
     */
    public boolean pendingRefresh;
    /**
     * Created only for special tabs and null otherwise, so every use checks it first.
     */
    public NovelWebTabPullToRefreshView pullRefreshView;
    /**
     * Milliseconds of the previous selection; 0 means the tab has not been selected yet.
     */
    public long lastSelectedTime = 0L;

    public NovelCommonWebTab(Context context) {
        super(context);
        this.context = context;
    }

    public NovelCommonWebTab(Context context, TabConfig tabConfig) {
        super(context);
        this.context = context;
        this.tabConfig = tabConfig;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class returns its NovelLightBrowserView, which wrapWithPullToRefresh casts and
        // embeds.
        View result = super.onCreateView(inflater, container, savedInstanceState);
        if (isSpecialTab()) {
            // For special tabs the returned container, not the browser view, becomes the tab's
            // root view.
            result = wrapWithPullToRefresh(result);
        } else {
            novel.stats.NovelUtils.postViewUpdate(result);
        }
        return result;
    }

    /**
     * Builds a full-size container that refreshes only on pull-down and links its listener to the
     * network check and refreshPage. It also gives the browser wrapper a TabCallback and nests the
     * given view inside the container. The view must be a NovelLightBrowserView or the cast fails.
     */
    public final NovelWebTabPullToRefreshView wrapWithPullToRefresh(View result) {
        pullRefreshView = new NovelWebTabPullToRefreshView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pullRefreshView.setLayoutParams(layoutParams);
        pullRefreshView.setPullLoadEnabled(false);
        pullRefreshView.setPullRefreshEnabled(true);
        pullRefreshView.setHeaderBackgroundResource(R.color.novel_color_ffffff);
        pullRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<FrameLayout>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<FrameLayout> refreshView) {
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<FrameLayout> refreshView) {
                getContextOf(NovelCommonWebTab.this);
                // When offline, a network error toast is shown and the header is closed at once
                // instead of reloading.
                if (!NovelActivityUtils.isNetworkConnected()) {
                    ToastBuilder.make(getContextOf(NovelCommonWebTab.this), R.string.novel_common_net_error).show(false);
                    setHeaderRefreshing(NovelCommonWebTab.this, false);
                } else {
                    refreshPage(NovelCommonWebTab.this);
                }

            }
        });
        NovelLightBrowserView browserView = (NovelLightBrowserView) result;
        NovelLightBrowserWebViewWarpper browserWrapper = browserView.getLightBrowserWebViewWarpper();
        if (browserWrapper != null && pullRefreshView != null) {
            browserWrapper.setCallback(new TabCallback(this));
        }
        // The browser view goes into the container's refreshable frame, and the container is what
        // onCreateView returns.
        pullRefreshView.getRefreshableView().addView(result);
        return pullRefreshView;
    }

    /**
     * 刷新刷新指示器
     */
    public final void showRefreshHeader(boolean isLoading) {
        // Passes the flag and the refresh tip text to finishRefreshing. On every call it then
        // restyles the header's result indicator with the feed background, the result text colour
        // and an 11 by 11 dp icon.
        final String refreshTime = context.getResources().getString(R.string.novel_recommend_refresh_tip);
        if (pullRefreshView != null) {
            pullRefreshView.finishRefreshing(isLoading, refreshTime);
            FrameLayout headerLayout = pullRefreshView.getHeaderLoadingLayout();
            if (headerLayout != null) {
                HeaderRefreshIndicator indicator = (HeaderRefreshIndicator) headerLayout.findViewById(R.id.refresh_over_tip);
                if (indicator != null && getContext() != null) {
                    indicator.setBackground(getContext().getResources().getDrawable(R.drawable.novel_feed_refresh_indicator_bg));
                    indicator.setTextColor(NovelUtils.getResourceColor(R.color.feed_header_refresh_result_text_color));
                    Drawable upIcon = getContext().getResources().getDrawable(R.drawable.feed_header_refresh_result);
                    indicator.setIndicatorDrawable(upIcon, 0, ScreenUtils.dpToPx(11.0f), ScreenUtils.dpToPx(11.0f));
                }
            }
        }
    }

    @Override
    public void onTabSelected() {
        super.onTabSelected();

        boolean needRefresh = false;
        if (isSpecialTab()) {
            long currentTime = System.currentTimeMillis();
            long lastTime = lastSelectedTime;
            if (lastTime == 0L) {
                //        记录首次选中点的时间戳
                lastSelectedTime = currentTime;
            } else {
                //        超过30分钟间隔，更新提示状态
                lastSelectedTime = currentTime;
                // Example: a selection at minute 0 and another at minute 31 are 1,860,000 ms
                // apart, which is over the 1,800,000 ms limit, so the page refreshes. At minute 20
                // it would not refresh, yet the stored time still moves to minute 20.
                if (currentTime - lastTime > 30 * 60 * 1000) {
                    needRefresh = true;
                }
            }
        }
        if (needRefresh) {
            // The refresh runs 100 ms later on the main thread, while the header spinner starts at
            // once.
            novel.stats.NovelUtils.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    refreshPage(NovelCommonWebTab.this);
                }
            }, 100L);
            if (pullRefreshView != null) {
                pullRefreshView.startRefreshing(true, 0L);
            }
        }
        if (resumed) {
            // A special tab always loads when selected while resumed; other tabs skip loading when
            // onResume has already loaded the page.
            if (isSpecialTab() || !pendingRefresh) {
                loadPage();
            }
        }
        pendingRefresh = false;
    }

    /**
     * Calls super first, then marks the tab as no longer resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Does not call super; it loads the page only if the tab is currently selected and records
     * that for the next onTabSelected.
     */
    @Override
    public void onResume() {
        resumed = true;
        if (selected) {
            pendingRefresh = true;
            loadPage();
        }
    }

    /**
     * Posts a PostLoadTask for this tab to the main thread.
     */
    public void postLoad(String url) {
        novel.stats.NovelUtils.postToMainThreadSafe(new PostLoadTask(this));
    }

    /**
     * Repeats the base class's logging and web-view background instead of calling super, then also
     * recolours the pull-to-refresh header and container.
     */
    @Override
    public void onNightModeChanged(boolean isNightMode) {
        if (NovelTab.debug) {
            Log.d("NovelTab", NovelCommonWebTab.class.getSimpleName() + " onNightModeChanged ");
        }
        if (browserWrapper != null && browserWrapper.getWebViewHolder() != null) {
            browserWrapper.getWebViewHolder().setBackgroundColor(isNightMode ? 0xFF191919 : 0xFFFFFFFF);

        }
        if (pullRefreshView != null) {
            pullRefreshView.setHeaderBackgroundColor(NovelUtils.getResourceColor(R.color.novel_color_ffffff));
            pullRefreshView.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_color_ffffff));
        }
    }

    @Override
    public void onTabUnSelected() {
        super.onTabUnSelected();
    }

    @Override
    public String getUrl() {
        // Null when there is no config or its extra is empty; otherwise the extra is converted and
        // the home parameters are appended.
        return tabConfig != null
                && !TextUtils.isEmpty(tabConfig.extra) ? NovelHomeActivity.appendHomeParams(
                AdDelegateHolder.convertPluginString(tabConfig.extra)) : null;
    }

    @Override
    public String getTitle() {
        // The subType serves as both page key and label; the result is null when subType is
        // missing.
        return tabConfig != null
                && !TextUtils.isEmpty(tabConfig.subType) ? account.NovelUtils
                .buildPageParams(tabConfig.subType, "", tabConfig.subType) : null;
    }


    /**
     * A tab is special only when its config flag is exactly "2"; without a config it never is.
     */
    public boolean isSpecialTab() {
        boolean ret = false;
        if (tabConfig != null) {
            ret = "2".equals(tabConfig.flag);
        }
        return ret;
    }

    /**
     * Static so that the anonymous listeners and runnables can call it with this tab.
     */
    public static void refreshPage(NovelCommonWebTab webTab) {
        // A page that registered a pull-refresh callback handles the refresh itself: its script is
        // loaded 300 ms later through loadUrlDelayed.
        if (webTab.jsBridge != null && !TextUtils.isEmpty(webTab.jsBridge.getPullRefreshCallback())) {
            webTab.loadUrlDelayed(webTab.jsBridge.getPullRefreshCallback(), "");
        } else {
            webTab.reloadPage();
            // The pull-down header is closed once the reload has had time to start.
            NovelUtils.postTaskWithPriority(new Runnable() {
                @Override
                public void run() {
                    setHeaderRefreshing(webTab, false);
                }
            }, "RefreshWebPage", 1, 500L);
        }
    }

    public static Context getContextOf(NovelCommonWebTab webTab) {
        return webTab.context;
    }

    public static NovelWebTabPullToRefreshView getPullRefreshViewOf(NovelCommonWebTab webTab) {
        return webTab.pullRefreshView;
    }

    /**
     * Forwards the flag to showRefreshHeader; the refresh paths pass false here to close the
     * header.
     */
    public static void setHeaderRefreshing(NovelCommonWebTab webTab, boolean refreshing) {
        webTab.showRefreshHeader(refreshing);
    }
}
