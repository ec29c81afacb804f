package tabsupport;

import com.baidu.searchbox.discovery.novel.tab.NovelCommonWebTab;

/** The page-load callback of a common web tab: once the page is loaded (or failed), the tab's
 * pull-refresh header, shown while loading, is closed. */
public class TabCallback {
    public final NovelCommonWebTab tab;

    public TabCallback(NovelCommonWebTab tab) {
        this.tab = tab;
    }

    public void onPageFinished(String url) {
        // Both the end and a failure of a load close the header, so it never stays open.
        NovelCommonWebTab.setHeaderRefreshing(tab, false);
    }

    public void onReceivedError() {
        NovelCommonWebTab.setHeaderRefreshing(tab, false);
    }
}
