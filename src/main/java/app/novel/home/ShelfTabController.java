/*
 * Builds and restyles the shelf's tabs on top of HomeTabBuilder. createTabs has the parent build
 * the tabs with ShelfTabViewFactory views and the initial tag. buildTabHost sets the background
 * and installs ShelfTabChangeListener, and refreshTabs re-applies colors and icons. currentTag2
 * holds the selected tag and is updated by the change listener, and tabSelectListener, when set,
 * is told about each new selection.
 */
package app.novel.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TabHost;

import com.baidu.searchbox.discovery.novel.shelf.NovelShelfTabItemView;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;
import com.example.novelaarmerge.R;

import java.util.List;

import androidx.fragment.app.FragmentActivity;
import app.novel.tabs.HomeTabBuilder;
import app.novel.tabs.TabItemConfig;
import app.novel.tasks.NovelTabSwitcher;
import novel.ui.NovelUtils;

public class ShelfTabController extends HomeTabBuilder {

    /**
     * Starts as the constructor's tag and is passed to buildTabs as the initial tab.
     */
    public String currentTag2;
    public NovelTabSwitcher tabSelectListener;

    public ShelfTabController(String str) {
        this.currentTag2 = str;
    }

    @SuppressLint({"PrivateResource"})
    public HomeFragmentTabHost buildTabHost() {
        HomeFragmentTabHost tabHost = this.tabHost;
        tabHost.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC19));
        tabHost.setOnTabChangedListener(new ShelfTabChangeListener(this, tabHost));
        return tabHost;
    }

    @SuppressLint({"PrivateResource"})
    public void refreshTabs(boolean themeChanged) {
        TabHost tabHost = this.tabHost;
        tabHost.setBackgroundColor(NovelUtils.getResourceColor(R.color.GC19));
        int tabCount = tabHost.getTabWidget().getTabCount();
        for (int i = 0; i < tabCount; i++) {
            View tabView = tabHost.getTabWidget().getChildTabViewAt(i);
            if (tabView instanceof NovelShelfTabItemView) {
                NovelShelfTabItemView shelfTab = (NovelShelfTabItemView) tabView;
                shelfTab.applyIcons(shelfTab.getHomeTabInfo());
                shelfTab.updateTabInfo(shelfTab.getHomeTabInfo());
            }
        }
    }

    public HomeFragmentTabHost createTabs(FragmentActivity host, List<TabItemConfig> itemList) {
        return super.buildTabs(host, itemList, new ShelfTabViewFactory(this), this.currentTag2);
    }
}
