package tabsupport;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;

/** Posted to the main thread when the tab's page asks for a reload: refreshes the tab's page. */
public class PostLoadTask implements Runnable {
    public final NovelCommonWebTab tab;

    public PostLoadTask(NovelCommonWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        // Runs wherever it was posted; here that is the main thread, where the page may be
        // refreshed.
        NovelCommonWebTab.refreshPage(tab);
    }
}
