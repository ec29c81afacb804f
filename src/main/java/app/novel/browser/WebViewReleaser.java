/*
 * Releases one browser view when run; the presenter passed in is not kept.
 */
package app.novel.browser;

import android.util.Log;

import com.baidu.searchbox.noveladapter.browser.NovelLightBrowserView;

public class WebViewReleaser implements Runnable {

    public final NovelLightBrowserView webView;

    public WebViewReleaser(BaseContainerPresenter presenter, NovelLightBrowserView webView) {
        this.webView = webView;
    }

    @Override
    public void run() {
        try {
            webView.release();
        } catch (Exception e) {
            if (BaseContainerPresenter.DEBUG) {
                Log.e("BaseContainerPresenter", "releaseWebView - exception");
                e.printStackTrace();
            }
        }
    }
}
