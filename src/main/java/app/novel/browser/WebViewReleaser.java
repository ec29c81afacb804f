package app.novel.browser;

import android.util.Log;

import com.baidu.searchbox.lightbrowser.view.LightBrowserView;

/**
 * Releases the web view, swallowing any failure; details are logged only in debug builds.
 */
public class WebViewReleaser implements Runnable {

    public final LightBrowserView webView;

    public WebViewReleaser(BaseContainerPresenter presenter, LightBrowserView webView) {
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
