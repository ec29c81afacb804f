/*
 * Relays page progress and title events from a browser view to the presenter's external listener,
 * skipping the listener when it is null. Titles also go to the presenter's action bar unless its
 * container config turns web titles off.
 */
package app.novel.browser;

import android.util.Log;
import android.webkit.WebView;

import com.baidu.browser.sailor.BdSailorWebView;

import presenter.ContainerConfig;
import presenter.ExternalWebListener;
import text.StringUtils;
import webview.WebChromeClientBase;

public class WebChromeCallbacks extends WebChromeClientBase {
    public final BaseContainerPresenter presenter;

    public WebChromeCallbacks(BaseContainerPresenter presenter, BaseRunnable callback) {
        this.presenter = presenter;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (BaseContainerPresenter.DEBUG) {
            Log.d("BaseContainerPresenter", "onProgressChanged newProgress: " + newProgress);
        }
        // The base client runs first, so the listener only sees the progress after it.
        super.onProgressChanged(view, newProgress);
        // The view must be a BdSailorWebView; any other WebView type fails this cast.
        BdSailorWebView sailorView = (BdSailorWebView) view;
        ExternalWebListener callbacks = presenter.externalListener;
        if (callbacks != null) {
            callbacks.onProgressChanged(sailorView, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (BaseContainerPresenter.DEBUG) {
            StringUtils.logWithTag("onReceivedTitle title: ", title, "BaseContainerPresenter");
        }
        super.onReceivedTitle(view, title);
        // Assumes the presenter is a NovelContainerPresenter.
        NovelContainerPresenter containerPresenter = (NovelContainerPresenter) presenter;
        ContainerConfig options = containerPresenter.containerConfig;
        // A missing config counts as using the web title, so the title shows by default.
        if (options == null || options.useWebTitle()) {
            containerPresenter.getActionBar().setTitle(title);
        }
        BdSailorWebView sailorView = (BdSailorWebView) view;
        ExternalWebListener callbacks = presenter.externalListener;
        if (callbacks != null) {
            callbacks.onTitleChanged(title);
        }
    }
}
