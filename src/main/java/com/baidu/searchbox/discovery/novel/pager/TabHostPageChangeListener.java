package com.baidu.searchbox.discovery.novel.pager;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager's page changes as the tab host hears them through its indicator: a selected page
 * selects its tab, and both page selection and scroll state go on to the host's tab change
 * listener.
 */
public class TabHostPageChangeListener implements ViewPager.OnPageChangeListener {
    public final NovelPagerTabHost tabHost;

    public TabHostPageChangeListener(NovelPagerTabHost tabHost) {
        this.tabHost = tabHost;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The tab is selected before the listener hears of it, so the listener sees the new tab.
        tabHost.selectTab(position);
        // The tab change listener is optional. Without one, a page change still selects its tab.
        if (NovelPagerTabHost.getTabChangeListener(tabHost) != null) {
            NovelPagerTabHost.getTabChangeListener(tabHost).onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (NovelPagerTabHost.getTabChangeListener(tabHost) != null) {
            NovelPagerTabHost.getTabChangeListener(tabHost).onPageScrollStateChanged(state);
        }
    }
}
