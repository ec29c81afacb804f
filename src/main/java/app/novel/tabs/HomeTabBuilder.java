/*
 * Builds a fragment tab host from a list of tab configs and returns it for the caller to place.
 * The host layout is inflated against the activity's content view but is not attached to it. Each
 * config with a page class or a click listener gets an indicator view from the factory, tagged
 * with its title, and is added as a tab. The shared change listener is set only after every tab
 * has been added, and then the host switches to the chosen tag.
 */
package app.novel.tabs;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;
import com.baidu.searchbox.novel.common.ui.bdview.tabs.TabItemViewLayout;
import com.example.novelaarmerge.R;

import java.util.List;

import androidx.fragment.app.FragmentActivity;

public abstract class HomeTabBuilder {
    public HomeFragmentTabHost tabHost;
    public List<TabItemConfig> tabs;
    public String currentTag;

    public final TabHost.OnTabChangeListener tabChangeListener =
            new TabChangeListener(this);

    public HomeFragmentTabHost buildTabs(FragmentActivity activity,
                                         List<TabItemConfig> tabItems,
                                         TabItemFactory tabItemFactory,
                                         String currentTab) {
        // A null factory is replaced by a default TabItemFactory, so callers may pass null.
        if (tabItemFactory == null) {
            tabItemFactory = new TabItemFactory();
        }
        ViewGroup activityRootView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Passing the content view with attachToRoot false gives the host that parent's layout
        // params without adding it to the view tree, so the caller must attach the returned host.
        tabHost = (HomeFragmentTabHost) LayoutInflater.from(activity).inflate(
                R.layout.novel_home_fragment_tabs,
                activityRootView,
                false);
        // setup has to run before any addTab call; android.R.id.tabcontent is the container the
        // tab fragments are shown in.
        tabHost.setup(activity, activity.getSupportFragmentManager(),
                android.R.id.tabcontent);
        // The factory gets the host before any tab view is created.
        tabItemFactory.tabHost = tabHost;

        this.tabs = tabItems;
        // This stays true until a tab is selected, not just until the first usable tab is seen.
        // For example, with currentTab "B" and tabs A and B, tab A fails the title check and tab B
        // is selected.
        boolean isFirstValidTab = true;

        for (TabItemConfig tab : tabs) {
            Class clazz = tab.pageClass;
            View.OnClickListener listener = tab.clickListener;
            // Tabs without a page and without a click listener are skipped
            if (clazz != null || listener != null) {
                if ((isFirstValidTab && TextUtils.isEmpty(currentTab))
                        || (isFirstValidTab && TextUtils.equals(currentTab,
                        tab.title))) {
                    currentTag = tab.title;
                    isFirstValidTab = false;
                    tab.isSelected = true;
                }
                View tabItemView = tabItemFactory.createTabView(activity, tab);
                // The title serves as both the view tag and the spec tag, and setCurrentTabByTag
                // matches on the spec tag.
                tabItemView.setTag(tab.title);

                if (tabItemView instanceof TabItemViewLayout) {
                    TabItemViewLayout viewLayout = (TabItemViewLayout) tabItemView;
                    viewLayout.setExtraTabClickListener(
                            new TabItemClickNoOp(tabItemFactory));
                }

                tabHost.addTab(tabHost.newTabSpec(tab.title).
                                setIndicator(tabItemView),
                        tab.pageClass, null);
                // A tab with only a listener is still added, with a null page class.
                if (listener != null) {
                    tabItemView.setOnClickListener(listener);
                }
            }
        }
        tabHost.setOnTabChangedListener(tabChangeListener);
        // If no tab matched the requested title, currentTag keeps whatever value it held before
        // this call.
        tabHost.setCurrentTabByTag(currentTag);
        return tabHost;
    }

}
