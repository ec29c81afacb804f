package tabsupport;

import android.view.View;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;

/** The retry button of a web tab's network error view: loads the tab's page again. */
public class RetryClickListener implements View.OnClickListener {
    public final NovelWebTab tab;

    public RetryClickListener(NovelWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onClick(View view) {
        // Each tap starts a new load; taps are not filtered while a load runs.
        tab.reloadPage();
    }
}
