/*
 * Builds each pager page from the host's tab list by attaching the tab to the host activity and
 * inflating its view. The page at the host's current index is refreshed at once through
 * BookShelfManager; other pages are refreshed 100 ms later by TabSelectRunnable. The page count
 * comes from the host's switcher, not from the tab list, so positions past the list yield null
 * views. destroyItem detaches the page's tab.
 */
package app.novel.tab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.novel.home.BookShelfManager;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import java.util.ArrayList;

import novel.stats.NovelUtils;

import vendor.novel.tabs.TabHostFragment;

import widget.BasePagerAdapter;

public class TabPagerAdapter extends BasePagerAdapter {

    public final TabHostFragment host;

    public TabPagerAdapter(TabHostFragment host) {
        this.host = host;
    }

    @Override
    public void setPrimaryItem(View container, int position) {}

    @Override
    public View createItemView(ViewGroup container, int position) {

        // Guards against a switcher count larger than the tab list.
        if (position < 0 || position >= TabHostFragment.getTabs(host).size()) {
            return null;
        }

        NovelTab tab = TabHostFragment.getTabs(host).get(position);
        if (tab == null) {
            return null;
        }

        tab.attachActivity(host.getActivity());

        View view = tab.onCreateView(LayoutInflater.from(host.getContext()), container, null);

        TabHostFragment f = host;
        ArrayList<NovelTab> tabs = f.tabs;
        if (tabs != null && tabs.size() > 0) {
            // With currentIndex 0, page 0 is refreshed now, while page 2 is refreshed 100 ms later
            // by TabSelectRunnable, which rechecks the list size when it runs.
            if (position == f.currentIndex) {
                BookShelfManager.getInstance().refreshTab(f.tabs.get(f.currentIndex));
            } else {
                // Other pages are refreshed with a short delay
                NovelUtils.postToMainThread(new TabSelectRunnable(f, position), 100);
            }
        }

        return view;
    }


    @Override
    public int getCount() {
        return TabHostFragment.getSwitcher(host).getTabCount();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);

        // super.destroyItem has already run, whatever the position.
        if (position < 0 || position >= TabHostFragment.getTabs(host).size()) {
            return;
        }

        NovelTab tab = TabHostFragment.getTabs(host).get(position);
        if (tab == null) {
            return;
        }
        tab.detach();
    }
}
