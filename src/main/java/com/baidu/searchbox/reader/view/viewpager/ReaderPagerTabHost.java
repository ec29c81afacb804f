/*
 * Inflates the chapter panel layout and wires its parts together: a header view, the
 * ReaderPagerTabBar of titles, the DrawablePageIndicator under them and the ViewPager. initView
 * runs from every constructor. It links the indicator to the tab bar and routes the indicator's
 * page callbacks to a SortTabPageListener built on this host. It also sends sort taps to
 * sortClickListener and sets the bar and the indicator to the screen width. Callers add tabs and
 * then call bindAdapter, which sets the adapter, binds the indicator at the start page and selects
 * the matching tab. Close requests from the background or the header go to closeListener.
 */
package com.baidu.searchbox.reader.view.viewpager;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.baidu.searchbox.reader.view.ChapterDetailHeaderView;
import com.example.novelaarmerge.R;

import app.reader.menu.ReaderUtility;

import app.reader.ReaderManager;

import app.reader.data.AdDelegateHolder;

import chapter.ChapterSortHeader;

import reader.tab.SortTabPageListener;

public class ReaderPagerTabHost extends FrameLayout{

    public ReaderPagerTabBar tabBar;
    public DrawablePageIndicator pageIndicator;
    public ViewPager viewPager;
    public View underLine;
    /**
     * Shared by the background tap and the header's close button. Both read it at click time.
     */
    public ReaderPagerTabBar.CloseListener closeListener;
    /**
     * This class only stores it and hands it out through getTabChangeListener.
     */
    public TabChangeListener tabChangeListener;
    public View.OnClickListener sortClickListener; // 章节排序按钮被点击的监听器
    public RelativeLayout container;
    public ChapterDetailHeaderView headerView;
    /**
     * Starts true. This class only stores it and exposes it through the static accessors.
     */
    public boolean clickCloseEnabled = true;

    public ReaderPagerTabHost(Context context) {
        super(context);
        initView(context);
    }

    public ReaderPagerTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReaderPagerTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Screen mode 1 takes the display width as the height, and mode 2 or any other value takes the
     * display height. The result subtracts the 64dp dimension and adds the 4px one. For example,
     * with a height of 2000, 64dp resolving to 192 and the second dimension to 4, the result is
     * 1812.
     */
    private int getChapterViewHeight() {
        int orientation = ReaderManager.getInstance(getContext()).screenMode;
        Resources resources = getResources();
        int heightPixels = resources.getDisplayMetrics().heightPixels;
        if (orientation == 1) {
            heightPixels = resources.getDisplayMetrics().widthPixels;
        } else if (orientation == 2) {
            heightPixels = resources.getDisplayMetrics().heightPixels;
        }
        return heightPixels - (int) resources.getDimension(R.dimen.dimen_64dp)
                + (int) resources.getDimension(R.dimen.dimen_4px);
    }

    /**
     * One 80dp slot per page, so it requires an adapter on the pager. For example, 2 pages at
     * 240px each give 480.
     */
    private int getIndicatorWidth() {
        int tabWidth = getResources().getDimensionPixelSize(R.dimen.dimen_80dp);
        return viewPager.getAdapter().getCount() * tabWidth;
    }

    public final void initView(final Context context){
        // The view is inflated without a parent, so the root's own layout params are dropped.
        // Match-parent params are therefore set explicitly before it is added.
        View root = LayoutInflater.from(context).inflate(R.layout.bdreader_pager_tabhost, null, false);
        // A tap on the background that no child consumes is treated as a close request.
        root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCloseListener(ReaderPagerTabHost.this) != null) {
                    getCloseListener(ReaderPagerTabHost.this).onClose();
                }
            }
        });
        root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(root);
        // The background comes from the reader's resource lookup, and applyNightMode fetches it
        // again so a theme change takes effect.
        container = (RelativeLayout) root.findViewById(R.id.pager_tab_rl_container);
        Drawable drawable = ReaderUtility.getResDrawable("bdreader_menu_background");
        container.setBackground(drawable);
        headerView = (ChapterDetailHeaderView) root.findViewById(R.id.pager_tab_bar_header);
        headerView.setCloseListener(new ReaderPagerTabBar.CloseListener() {
            @Override
            public void onClose() {
                if (getCloseListener(ReaderPagerTabHost.this) != null) {
                    getCloseListener(ReaderPagerTabHost.this).onClose();
                }
            }
        });

        tabBar = (ReaderPagerTabBar)root.findViewById(R.id.pager_tab_bar);
        viewPager = (ViewPager)root.findViewById(R.id.viewpager);
        pageIndicator = (DrawablePageIndicator)root.findViewById(R.id.indicator);
        // Gives the indicator the tab bar that getTextWidth measures.
        pageIndicator.setTabPageBar(tabBar);
        // The indicator stays the pager's own listener and forwards every page callback to this
        // host-backed listener.
        pageIndicator.setOnPageChangeListener(new SortTabPageListener(this));
        // Taps on the current directory tab reach the sort listener set on this host.
        pageIndicator.setOnSortClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortClickListener != null) {
                    sortClickListener.onClick(v);
                }
            }
        });
        // Starts as a fixed light grey. setTabbarUnderLineBgColor can change it later.
        underLine = root.findViewById(R.id.novel_tab_under_line);
        underLine.setBackgroundColor(Color.parseColor("#e6e6e6"));

        // The casts to FrameLayout params require the bar and the indicator to sit in a
        // FrameLayout in the inflated layout.
        int width = AdDelegateHolder.getScreenWidth(getContext());
        // tab
        LayoutParams layoutParams = (LayoutParams) tabBar.getLayoutParams();
        layoutParams.width = width;
        tabBar.setLayoutParams(layoutParams);
        // indicator
        layoutParams = (LayoutParams) pageIndicator.getLayoutParams();
        layoutParams.width = width;
        pageIndicator.setLayoutParams(layoutParams);
    }

    /**
     * add a tab to this tabhost.
     *
     * @param header a tab.
     * @return this tab host
     */
    public ReaderPagerTabHost addTab(ChapterSortHeader header) {
        // Returns the host so that several addTab calls can be chained.
        tabBar.addTab(header);
        return this;
    }

    /**
     * use to refresh the view.
     */
    public void refresh() {
        invalidate();
    }

    /**
     * 选择当前页面
     */
    public void selectTab(int index) {
        if(tabBar != null){
            tabBar.selectTab(index);
        }
    }

    /**
     * bind a adapter to this tabhost.
     *
     * @param adapter  the bound adapter
     * @param position the initial selected page index
     */
    public void bindAdapter(androidx.viewpager.widget.PagerAdapter adapter, int position) {
        // The adapter must be set before the indicator is bound, because binding throws for a
        // pager without an adapter. Without a pager, only the tab selection happens.
        if (viewPager != null) {
            viewPager.setAdapter(adapter);
            pageIndicator.bindViewPager(viewPager, position);
        }
        selectTab(position);// 选择当前页面
    }

    public void applyNightMode(boolean enableNightMode) {
        // The header is restyled only if present. The container background is fetched again so it
        // matches the current theme resources.
        if (headerView != null)
            headerView.applyTheme(enableNightMode);
        Drawable drawable = ReaderUtility.getResDrawable("bdreader_menu_background");
        container.setBackground(drawable);
    }

    /**
     * 设置当前页面
     *
     * @param index
     */
    public void setCurrentTab(final int index) {
        // Nothing happens without a tab bar. The pager change then reaches the indicator through
        // its page callbacks.
        if (tabBar != null) {
            tabBar.selectTab(index);
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public DrawablePageIndicator getPageIndicator() {
        return pageIndicator;
    }

    public int getTabCount() {
        // This counts tab views only, not the close icon.
        return tabBar.getTabCount();
    }

    public void setBoldWhenSelected(boolean bold) {
        if (tabBar != null) {
            tabBar.setBoldWhenSelected(bold);
        }
    }

    public void setCloseImgResource(int resId) {
        if (tabBar != null) {
            tabBar.setCloseImgResource(resId);
        }
    }

    public void setCloseListener(ReaderPagerTabBar.CloseListener listener) {
        if (listener != null) {
            // A null argument is ignored, so the close listener cannot be cleared this way.
            closeListener = listener;
        }
    }

    /**
     * Returns the value it was given, so the call can be used directly in an expression.
     */
    public static boolean setClickCloseEnabled(ReaderPagerTabHost tabHost, boolean isEnabled) {
        tabHost.clickCloseEnabled = isEnabled;
        return isEnabled;
    }

    public static TabChangeListener getTabChangeListener(ReaderPagerTabHost tabHost) {
        return tabHost.tabChangeListener;
    }

    public static ReaderPagerTabBar getTabBar(ReaderPagerTabHost tabhost) {
        return tabhost.tabBar;
    }

    public static boolean isClickCloseEnabled(ReaderPagerTabHost tabHost) {
        return tabHost.clickCloseEnabled;
    }

    public static View.OnClickListener getSortClickListener(ReaderPagerTabHost tabHost) {
        return tabHost.sortClickListener;
    }

    public static ReaderPagerTabBar.CloseListener getCloseListener(ReaderPagerTabHost tabhost) {
        return tabhost.closeListener;
    }
    public void setIndicatorWrapTab(boolean wrap) {
        if (pageIndicator != null) {
            pageIndicator.setIndicatorWrapTab(wrap);
        }
    }

    public void setOnSortClickListener(View.OnClickListener listener) {// 设置章节排序按钮点击监听器
        sortClickListener = listener;
    }

    public void setPageIndicatorDrawable(Drawable drawable) {
        if (pageIndicator != null) {
            pageIndicator.setIndicatorDrawable(drawable);
        }
    }

    /**
     * 设置HeaderTabBar背景资源Id
     * @param resid 资源ID
     */
    public void setTabBarBackground(int resid){
        if(null != tabBar){
            tabBar.setBackgroundResource(resid);
        }
    }

    /**
     * 设置HeaderTabBar背景颜色
     *
     * @param color 背景颜色
     */
    public void setTabBarBackgroundColor(int color){
        if(null != tabBar){
            tabBar.setBackgroundColor(color);
        }
    }

    /**
     * 设置HeaderTabBar容器的高度
     * @param height 高度大小
     */
    public void setTabBarHeight(int height) {
        // This is a no-op when the container id is missing from this host's views or has no layout
        // params.
        View tabBarContainer = findViewById(R.id.pager_tab_bar_container);
        if (null != tabBarContainer) {
            ViewGroup.LayoutParams lp = tabBarContainer.getLayoutParams();
            if(null != lp){
                lp.height = height;
                tabBarContainer.setLayoutParams(lp);
                requestLayout();
            }
        }
    }

    public void setTabChangeListener(TabChangeListener listener){
        tabChangeListener = listener;
    }

    public interface TabChangeListener {

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    /**
     * Overrides the fixed grey set in initView.
     */
    public void setTabbarUnderLineBgColor(int color){
        if(underLine != null){
            underLine.setBackgroundColor(color);
        }
    }

}
