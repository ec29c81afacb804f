/*
 * Forwards each browser callback from the container to the host's WebViewListener and translates
 * signatures on the way. The host never sees the raw BdSailorWebView, only holders built per call.
 */
package app.jsbridge;

import android.graphics.Bitmap;
import android.webkit.WebResourceResponse;

import com.baidu.browser.sailor.BdSailorWebView;

import browser.sailor.WebViewHolder;
import presenter.ExternalWebListener;

/**
 * Adapts browser web view callbacks to WebViewListener, wrapping each BdSailorWebView in a new
 * WebViewHolder. A null web view is passed on as a null holder. The listener must be
 * non-null, since every callback dereferences it. Each slot of the container's listener is
 * paired with the host listener's call of the same signature.
 */
public class WebViewListenerAdapter implements ExternalWebListener {
    public final WebViewListener listener;

    public WebViewListenerAdapter(JsBridge bridge, WebViewListener delegate) {
        this.listener = delegate;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(BdSailorWebView webView, String url) {
        return null;
    }

    @Override
    public void onProgressChanged(BdSailorWebView webView, int progress) {
        // A fresh holder is built on every callback, so holders from different events are never
        // the same object.
        this.listener.onProgressChanged(webView == null ? null : new WebViewHolder(webView), progress);
    }

    @Override
    public void onReceivedError(BdSailorWebView webView, int errorCode, String description, String failingUrl) {
        this.listener.onReceivedError(webView == null ? null : new WebViewHolder(webView), errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(BdSailorWebView webView, String url, Bitmap bitmap) {
        this.listener.onPageStarted(webView == null ? null : new WebViewHolder(webView), url, bitmap);
    }

    @Override
    public void onHistoryChanged(BdSailorWebView webView, String url, boolean isReceivedError) {
        // The browser's isReceivedError flag becomes the host's onPageFinished flag unchanged.
        this.listener.onPageFinished(webView == null ? null : new WebViewHolder(webView), url, isReceivedError);
    }

    @Override
    public void onTitleChanged(String url) {
        this.listener.onUrlChanged(url);
    }

    @Override
    public void c() {
        this.listener.onPause();
    }

    @Override
    public void onLoadResource(BdSailorWebView webView, String url) {
        this.listener.onLoadResource(webView == null ? null : new WebViewHolder(webView), url);
    }

    @Override
    public void d() {
        this.listener.onStop();
    }

    @Override
    public boolean shouldOverrideUrl(BdSailorWebView webView, String url) {
        return this.listener.shouldOverrideUrl(webView == null ? null : new WebViewHolder(webView), url);
    }

    @Override
    public void onPageLoadStart() {
        // A page-load start reaches the host as onDestroy, following the signature pairing rather
        // than the names.
        this.listener.onDestroy();
    }

    @Override
    public void onPageFinished(BdSailorWebView webView, String url) {
        // The browser's onPageFinished reaches the host as onPageRedirect, while the host's
        // onPageFinished comes from onHistoryChanged above.
        this.listener.onPageRedirect(webView == null ? null : new WebViewHolder(webView), url);
    }

    @Override
    public void onPageReady() {
        this.listener.onShow();
    }

    @Override
    public void onPageCommitVisible(BdSailorWebView webView, String url) {
        // A commit-visible event reaches the host as onDownloadStart with the same URL.
        this.listener.onDownloadStart(webView == null ? null : new WebViewHolder(webView), url);
    }

    @Override
    public boolean isSwipeEnabled() {
        // The swipe answer is whatever the listener reports for isFullscreenPlaying.
        return this.listener.isFullscreenPlaying();
    }

    @Override
    public void h() {
        this.listener.onRefresh();
    }
}
