package tabsupport;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import java.util.ArrayList;
import java.util.List;

/**
 * The queue of the home screen's web tabs that still have to load their page: tabs are
 * registered when they are created, a selected tab moves to the front, and a tab leaves the queue
 * once its page has finished loading; activeTab is the tab at the front.
 */
public class TabManager {
    public static TabManager instance;

    public final List<NovelTab> tabs = new ArrayList<>();
    public NovelTab activeTab;

    public static synchronized TabManager getInstance() {
        if (instance == null) {
            instance = new TabManager();
        }
        return instance;
    }

    public void register(NovelTab tab) {
        // A tab already queued is not added twice, and the first registered tab becomes active.
        if (tab != null && !tabs.contains(tab)) {
            tabs.add(tab);
            if (activeTab == null) {
                activeTab = tab;
            }
        }
    }

    /** Moves the tab to the front of the queue. */
    public void promote(NovelTab tab) {
        // A tab that is not queued, such as one already loaded, is not promoted.
        if (tabs.remove(tab)) {
            tabs.add(0, tab);
            activeTab = tab;
        }
    }

    /** The tab's page has loaded: it leaves the queue and the next tab comes to the front. */
    public void onTabLoaded(NovelTab tab) {
        tabs.remove(tab);
        // With the queue empty, activeTab becomes null.
        activeTab = tabs.isEmpty() ? null : tabs.get(0);
    }
}
