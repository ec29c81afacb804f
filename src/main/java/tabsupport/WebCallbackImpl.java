package tabsupport;

import com.baidu.searchbox.discovery.novel.tab.NovelWebTab;

import webcallback.WebCallback;

/** The page-load callback of a plain web tab; such a tab has no pull-refresh header to close. */
public class WebCallbackImpl implements WebCallback {
    public final NovelWebTab tab;

    public WebCallbackImpl(NovelWebTab tab) {
        this.tab = tab;
    }

    @Override
    public void onPageFinished(String url) {
    }
}
