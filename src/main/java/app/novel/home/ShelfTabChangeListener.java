/*
 * Keeps the shelf tab views in step with the tab host's selection. On each change it checks the
 * new tab, records its index in NovelTabManager and tells the switcher. It also unchecks the
 * previously selected tab, then stores the new tag in the controller's currentTag2, which holds
 * the previous tag between calls.
 */
package app.novel.home;

import android.view.View;
import android.widget.TabHost;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;

import app.novel.tab.NovelTabManager;
import app.novel.tasks.NovelTabSwitcher;

public class ShelfTabChangeListener implements TabHost.OnTabChangeListener {

    public final ShelfTabController tabController;

    public final HomeFragmentTabHost tabHost;

    public ShelfTabChangeListener(ShelfTabController controller, HomeFragmentTabHost host) {
        super();
        tabController = controller;
        tabHost = host;
    }

    @Override
    public void onTabChanged(String currentTag) {
        int count = tabHost.getTabWidget().getTabCount();
        // Only NovelShelfTabItemView children are touched; other views are skipped.
        for (int i = 0; i < count; i++) {
            View view = tabHost.getTabWidget().getChildTabViewAt(i);
            if (view instanceof NovelShelfTabItemView) {
                String tabTag = (String) view.getTag();
                // Handle the newly selected tab
                if (currentTag.equals(tabTag)) {
                    NovelShelfTabItemView tabView = (NovelShelfTabItemView) view;
                    tabView.setChecked(true);
                    tabView.updateTextColor(true);
                    NovelTabManager.getInstance().currentIndex = i;
                    NovelTabSwitcher switcher = tabController.tabSelectListener;
                    if (switcher != null) {
                        switcher.switchTab(tabTag);
                    }
                }
                // Handle the previously selected tab to deselect it
                if (tabController.currentTag2.equals(tabTag) && !tabController.currentTag2.equals(currentTag)) {
                    NovelShelfTabItemView tabView = (NovelShelfTabItemView) view;
                    tabView.setChecked(false);
                    tabView.updateTextColor(false);
                }
            }
        }
        // Updated after the loop, because the loop needs the old value to find the tab to uncheck.
        tabController.currentTag2 = currentTag;
    }
}
