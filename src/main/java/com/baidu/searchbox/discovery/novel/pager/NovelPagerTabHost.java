/*
 * Combines a tab bar, a sliding indicator and a ViewPager, inflated from one layout, into a single
 * view with a close action. init finds the parts and wires them. The close background and the tab
 * bar's close button both forward to closeListener, and the indicator's page callbacks go to a
 * TabHostPageChangeListener built with this host. Callers add tabs with addTab, then call
 * setPagerAdapter, which binds the indicator to the pager, sizes it from the page count and
 * selects the starting tab. applyNightMode reapplies colours and the indicator drawable.
 */
package com.baidu.searchbox.discovery.novel.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.example.novelaarmerge.R;

import app.novel.tasks.Logger;
import chapter.ChapterSortHeader;
import androidx.viewpager.widget.PagerAdapter;
import novel.ui.NovelUtils;


public class NovelPagerTabHost extends FrameLayout implements View.OnTouchListener {

    public NovelPagerTabBar tabBar;
    public ViewPager viewPager;
    public NovelDrawablePageIndicator indicator;
    public FrameLayout tabBarContainer;
    public FrameLayout closeBg;
    public View underLine;
    /**
     * Target of both close paths set up in init; read at click time through getCloseListener.
     */
    public NovelPagerTabBar.CloseListener closeListener;
    public TabChangeListener tabChangeListener;
    public RelativeLayout tabBarRoot;

    public interface TabChangeListener {
        void onPageScrollStateChanged(int state);
        void onPageSelected(int position);
    }

    public NovelPagerTabHost(Context context) {
        super(context);
        init(context);
    }

    public NovelPagerTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NovelPagerTabHost(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public static NovelPagerTabBar.CloseListener getCloseListener(NovelPagerTabHost pagerTabHost) {
        return pagerTabHost.closeListener;
    }

    public static TabChangeListener getTabChangeListener(NovelPagerTabHost pagerTabHost) {
        return pagerTabHost.tabChangeListener;
    }

    /**
     * Gives one 60dp slot per page, so 3 pages make a 180dp indicator, and the indicator's onDraw
     * divides that width back into equal slots. The pager must already have an adapter.
     */
    private int getIndicatorWidth() {
        int tabItemWidth = getResources().getDimensionPixelSize(R.dimen.novel_dimens_60dp);
        return viewPager.getAdapter().getCount() * tabItemWidth;
    }

    /**
     * Returns this so that tab additions can be chained.
     */
    public NovelPagerTabHost addTab(ChapterSortHeader item) {
        tabBar.addTab(item);
        return this;
    }

    public void selectTab(int id) {
        if (tabBar != null) {
            tabBar.setSelectedTab(id);
        }
    }

    public final void init(Context ctx) {
        // The host answers its own touches through onTouch below.
        setOnTouchListener(this);
        // Inflated without attaching, then added with explicit match-parent params.
        View root = LayoutInflater.from(ctx).inflate(R.layout.novel_pager_tabhost, this, false);
        root.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(root);
        closeBg = (FrameLayout) root.findViewById(R.id.chapter_view_bg);
        closeBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCloseListener(NovelPagerTabHost.this) != null) {
                    getCloseListener(NovelPagerTabHost.this).onClose();
                }
            }
        });
        tabBarRoot = (RelativeLayout) findViewById(R.id.pager_tab_bar_rl_all_container);
        // The resource must inflate to a GradientDrawable for this cast; setColor then replaces
        // its fill.
        GradientDrawable drawable = (GradientDrawable) NovelUtils.getResourceDrawable(R.drawable.bdreader_menu_background);
        drawable.setColor(NovelUtils.getResourceColor(R.color.GC19));
        tabBarRoot.setBackground(drawable);
        tabBarContainer = (FrameLayout)findViewById(R.id.pager_tab_bar_container);
        tabBar = (NovelPagerTabBar) root.findViewById(R.id.pager_tab_bar);
        tabBar.setBackgroundColor(Color.TRANSPARENT);
        tabBar.setCloseListener((new NovelPagerTabBar.CloseListener() {

            @Override
            public void onClose() {
                if (getCloseListener(NovelPagerTabHost.this) != null) {
                    getCloseListener(NovelPagerTabHost.this).onClose();
                }
            }
        }));
        underLine = root.findViewById(R.id.novel_tab_under_line);
        viewPager = (ViewPager) root.findViewById(R.id.viewpager);
        indicator = (NovelDrawablePageIndicator) root.findViewById(R.id.indicator);
        // Registered before any pager is bound, so callbacks are forwarded as soon as
        // setPagerAdapter binds the pager.
        indicator.setOnPageChangeListener(new TabHostPageChangeListener(this));
    }

    public void setPagerAdapter(PagerAdapter adapter, int pos){
        if (viewPager != null) {
            // The adapter must be set before bindViewPager, because setViewPager refuses a pager
            // without one.
            viewPager.setAdapter(adapter);
            indicator.bindViewPager(viewPager, pos);
            // The width is taken from the new adapter's count, so it has to follow setAdapter.
            LayoutParams params = new LayoutParams(getIndicatorWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            indicator.setLayoutParams(params);
        }
        // pos is used here as a tab id, since setSelectedTab matches ChapterSortHeader.id. This
        // runs even when there is no pager.
        selectTab(pos);
    }

    public void applyNightMode(boolean isNightMode) {
        // isNightMode is only logged. Colours are read fresh through NovelUtils on each call, so
        // repeating the setup from init picks up whatever resources are current.
        Logger.log("Night", "onNightModeChanged isNightMode: " + isNightMode);

        if(underLine!=null){
            underLine.setBackgroundColor(NovelUtils.getResourceColor(R.color.novel_color_e6e6e6));
        }

        if(tabBarRoot!=null){
            GradientDrawable drawable = (GradientDrawable) NovelUtils.getResourceDrawable(R.drawable.bdreader_menu_background);
            drawable.setColor(NovelUtils.getResourceColor(R.color.GC19));
            tabBarRoot.setBackground(drawable);
        }
        if(tabBarContainer != null){
            tabBarContainer.setBackgroundColor(Color.TRANSPARENT);
        }
        if(tabBar != null){
            tabBar.setBackgroundColor(Color.TRANSPARENT);
        }
        if(tabBar != null){
            // The redraw lets the tab bar's onDraw reapply tab colours.
            tabBar.invalidate();
        }
        setPageIndicatorDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_tab_indicator_bg));
    }

    public void setBoldWhenSelected(boolean boldWhenSelected){
        if (tabBar != null) {
            tabBar.setBoldWhenSelected(boldWhenSelected);
        }

    }

    public void setCloseBgVisibility(boolean visibility) {
        if (closeBg != null) {
            // false uses INVISIBLE, so the close background keeps its space in the layout.
            closeBg.setVisibility(visibility ? VISIBLE : INVISIBLE);
        }
    }

    public void setCloseListener(NovelPagerTabBar.CloseListener listener) {
        if (listener != null) {
            closeListener = listener;
        }
    }

    /**
     * index is passed to setSelectedTab, which matches header ids, and to the pager as a page
     * index. The pager moves only when a tab bar exists.
     */
    public void setCurrentTab(int index) {
        if (tabBar != null) {
            tabBar.setSelectedTab(index);
            if (viewPager != null) {
                viewPager.setCurrentItem(index);
            }
        }
    }

    public int getCurrentItem(){
        return viewPager.getCurrentItem();
    }

    public int getTabCount(){return tabBar.getTabCount();}

    public void setIndicatorWrapTab(boolean iswrapTab){
        if(indicator!=null){
            this.indicator.setIndicatorWrapTab(iswrapTab);
        }
    }

    public void setPageIndicatorDrawable(Drawable drawable) {
        if (indicator!= null) {
            indicator.setIndicatorDrawable(drawable);
        }
    }

    /**
     * color is a colour resource id, resolved through NovelUtils.
     */
    public void setTabBarBackground(int color) {
        if (tabBar != null) {
            tabBar.setBackgroundColor(NovelUtils.getResourceColor(color));
        }
    }

    public void setTabBarHeight(int height) {
        // Looked up again by id rather than through the field; height is in pixels.
        View tabBarContainer = findViewById(R.id.pager_tab_bar_container);
        if (tabBarContainer != null) {
            ViewGroup.LayoutParams params = tabBarContainer.getLayoutParams();
            if (params != null) {
                params.height = height;
                tabBarContainer.setLayoutParams(params);
                requestLayout();
            }
        }
    }

    public void setTabChangeListener(TabChangeListener listener) {
        tabChangeListener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
