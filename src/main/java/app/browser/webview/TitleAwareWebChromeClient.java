/*
 * Routes title callbacks through a WebViewHolder. onReceivedTitle wraps the view and calls
 * notifyReceivedTitle, which unwraps it and passes the title to the base class.
 */
package app.browser.webview;

import android.webkit.WebView;

import com.baidu.browser.sailor.BdSailorWebView;

import browser.sailor.WebViewHolder;
import webview.WebChromeClientBase;

public abstract class TitleAwareWebChromeClient extends WebChromeClientBase {

    public void notifyReceivedTitle(WebViewHolder webViewHolder, String s) {
        super.onReceivedTitle(webViewHolder != null ? webViewHolder.webView : null, s);
    }

    /**
     * The view must be a BdSailorWebView, or the cast throws ClassCastException.
     */
    @Override
    public void onReceivedTitle(WebView view, String s) {
        notifyReceivedTitle(view != null ? new WebViewHolder((BdSailorWebView) view) : null, s);
    }

}
