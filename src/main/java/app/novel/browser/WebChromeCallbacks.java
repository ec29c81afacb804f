package app.novel.browser;

import android.util.Log;
import android.webkit.WebView;

import com.baidu.browser.sailor.BdSailorWebView;

import callback.PageOptions;
import callback.PresenterCallbacks;
import text.StringUtils;
import webview.WebChromeClientBase;

public class WebChromeCallbacks extends WebChromeClientBase {
    public final BaseContainerPresenter presenter;

    /**
     * The callback argument is accepted but not kept.
     */
    public WebChromeCallbacks(BaseContainerPresenter presenter, BaseRunnable callback) {
        this.presenter = presenter;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (BaseContainerPresenter.DEBUG) {
            Log.d("BaseContainerPresenter", "onProgressChanged newProgress: " + newProgress);
        }
        super.onProgressChanged(view, newProgress);
        // Assumes the web view is a BdSailorWebView; any other type throws ClassCastException.
        BdSailorWebView sailorView = (BdSailorWebView) view;
        PresenterCallbacks callbacks = presenter.callbacks;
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
        // Assumes the presenter is a ContainerPresenter.
        ContainerPresenter containerPresenter = (ContainerPresenter) presenter;
        PageOptions options = containerPresenter.pageOptions;
        // The page title replaces the title bar text unless page options exist and turn web titles
        // off.
        if (options == null || options.useWebTitle()) {
            containerPresenter.getTitleBar().setTitle(title);
        }
        BdSailorWebView sailorView = (BdSailorWebView) view;
        PresenterCallbacks callbacks = presenter.callbacks;
        // Callbacks are optional; each handler reads the current value and skips when null.
        if (callbacks != null) {
            callbacks.onTitleReceived(sailorView, title);
        }
    }
}
