/*
 * Adapts the Sailor web view callbacks to hooks that take a WebViewHolder instead of the raw
 * BdSailorWebView. Each overridden callback wraps the incoming view in a new holder, or passes
 * null when the view is null, and then forwards to one of the wrapped hooks. Only
 * shouldOverrideUrlLoadingWrapped must be implemented; the other hooks do nothing by default.
 */
package app.browser.webview;

import android.graphics.Bitmap;

import com.baidu.browser.sailor.BdSailorWebView;

import browser.sailor.WebViewHolder;
import webview.WebViewCallback;

public abstract class BaseWebViewClient extends WebViewCallback {

    @Override
    public void onReceivedError(BdSailorWebView webView, int errorCode, String description, String failingUrl) {
        // A new holder is built on every callback, so holders from different calls are never the
        // same object.
        WebViewHolder holder = webView != null ? new WebViewHolder(webView) : null;
        onReceivedErrorWrapped(holder, errorCode, description, failingUrl);
    }

    public void onReceivedErrorWrapped(WebViewHolder webViewHolder, int errorCode, String description, String failingUrl) {}

    @Override
    public boolean shouldOverrideUrlLoading(BdSailorWebView webView, String url) {
        WebViewHolder webViewHolder = webView != null ? new WebViewHolder(webView) : null;
        return shouldOverrideUrlLoadingWrapped(webViewHolder, url);
    }

    public abstract boolean shouldOverrideUrlLoadingWrapped(WebViewHolder webViewHolder, String url);

    /**
     * Page start is forwarded to onReceivedIconWrapped, along with the favicon passed to this
     * callback.
     */
    @Override
    public void onPageStarted(BdSailorWebView webView, String url, Bitmap favicon) {
        WebViewHolder holder = webView != null ? new WebViewHolder(webView) : null;
        onReceivedIconWrapped(holder, url, favicon);
    }

    public void onReceivedIconWrapped(WebViewHolder webViewHolder, String url, Bitmap favicon) {}

    @Override
    public void onPageFinished(BdSailorWebView bdSailorWebView, String url) {
        if (bdSailorWebView != null) {
            new WebViewHolder(bdSailorWebView);
        }
    }

    public void onPageFinishedWrapped(WebViewHolder webViewHolder, String url) {
    }

    /**
     * URL changes are what reach onPageFinishedWrapped, so a subclass that overrides that hook is
     * called from here.
     */
    @Override
    public void onUrlChanged(BdSailorWebView bdSailorWebView, String url) {
        final WebViewHolder webViewHolder = bdSailorWebView != null ? new WebViewHolder(bdSailorWebView) : null;
        onPageFinishedWrapped(webViewHolder, url);
    }
}
