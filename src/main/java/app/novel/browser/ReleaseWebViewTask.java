package app.novel.browser;

import android.webkit.CookieManager;

/** Writes the web view's cookies to storage; posted when a page finishes and when the web view is released. */
public class ReleaseWebViewTask implements Runnable {
    /**
     * The presenter is not stored; the task only flushes cookies.
     */
    public ReleaseWebViewTask(final NovelContainerPresenter presenter) {

    }

    @Override
    public void run() {
        CookieManager.getInstance().flush();
    }
}
