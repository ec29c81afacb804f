/*
 * Stacks two full-size children: the light-browser web view from the wrapper, and above it a
 * container that holds at most one state view, the loading view or the error view. The
 * WebViewClient set in init shows the loading view when a page starts and the error view on an
 * error. It clears the container when a page finishes without error, using failed to tell these
 * two cases apart. Each event is then passed on to the external WebViewCallback or
 * ExternalWebListener when one is set, and loading and teardown go through the wrapper.
 */
package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.baidu.browser.sailor.BdSailorWebView;

import app.scheme.MainSchemeDispatcher;
import presenter.ExternalWebListener;
import webview.WebViewCallback;

/**
 * The SDK's light browser: a web view with a loading view shown while a page loads and an error
 * view shown when it fails. The page's events go on to the external client that the caller sets.
 */
public class NovelLightBrowserView extends FrameLayout {
    public NovelLightBrowserWebViewWarpper warpper;
    public FrameLayout stateViewContainer;
    public View loadingView;
    public View errorView;
    public WebViewCallback externalClient;
    /**
     * Set only by the constructor that takes a mode; the other constructors leave it 0.
     */
    public int mode;
    public boolean failed;
    public MainSchemeDispatcher dispatcher = new MainSchemeDispatcher();
    /** Told of the page's resource loads and of its first paint. */
    public ExternalWebListener pageStatesListener;
    /** Who opened the page (the intent's "source"). */
    public String source;

    public NovelLightBrowserView(Context context) {
        this(context, 0);
    }

    public NovelLightBrowserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NovelLightBrowserView(Context context, int mode) {
        super(context);
        this.mode = mode;
        init(context);
    }

    public void init(Context context) {
        warpper = new NovelLightBrowserWebViewWarpper(context);
        addView(warpper.getLightBrowserWebView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        stateViewContainer = new FrameLayout(context);
        // Added after the web view, so the frame layout draws it on top of the page.
        addView(stateViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        BdSailorWebView webView = warpper.getLightBrowserWebView().D();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // A new load clears an earlier error, so the error view does not stay over a page
                // that may now load.
                failed = false;
                showState(loadingView);
                if (externalClient != null) {
                    externalClient.onPageStarted((BdSailorWebView) view, url, favicon);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // An error during this load has set failed, and keeping the error view here stops
                // the finish event from hiding it; start, error, finish leaves the error view
                // shown.
                if (!failed) {
                    showState(null);
                }
                if (externalClient != null) {
                    externalClient.onPageFinished((BdSailorWebView) view, url);
                    // the kernel's onUrlChanged: the page now stands at url
                    externalClient.onUrlChanged((BdSailorWebView) view, url);
                }
            }

            @Override
            public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
                if (externalClient != null) {
                    externalClient.onLoadingStateChanged((BdSailorWebView) view, url, isReload);
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                if (pageStatesListener != null) {
                    pageStatesListener.onLoadResource((BdSailorWebView) view, url);
                }
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                if (pageStatesListener != null) {
                    pageStatesListener.onPageCommitVisible((BdSailorWebView) view, url);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With no external client the answer is false, so the web view loads the url
                // itself.
                return externalClient != null && externalClient.shouldOverrideUrlLoading((BdSailorWebView) view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The error view is shown before the external client hears of the error.
                showNetworkError();
                if (externalClient != null) {
                    externalClient.onReceivedError((BdSailorWebView) view, errorCode, description, failingUrl);
                }
            }
        });
    }

    public NovelLightBrowserWebViewWarpper getLightBrowserWebViewWarpper() {
        return warpper;
    }

    public NovelLightBrowserWebViewWarpper getLightBrowserWebView() {
        return warpper;
    }

    public WebView getWebView() {
        // Reached through the wrapper's holder; onLowMemory and onPause check it for null before
        // using it.
        return warpper.getWebViewHolder().webView;
    }

    /** The scheme dispatcher of this browser's pages; callers register named dispatchers on it. */
    public MainSchemeDispatcher getDispatcher() {
        return dispatcher;
    }

    public FrameLayout getStateViewContainer() {
        return stateViewContainer;
    }

    public void setExternalWebViewClient(WebViewCallback client) {
        externalClient = client;
    }

    public void setExternalWebChromeClient(WebChromeClient client) {
        warpper.getLightBrowserWebView().D().setWebChromeClient(client);
    }

    public void setLoadingView(View view) {
        loadingView = view;
    }

    public void setErrorView(View view) {
        errorView = view;
    }

    public void loadUrl(String url) {
        warpper.loadUrl(url);
    }

    public void postUrl(String url, byte[] postData) {
        // Goes straight to the light-browser view's inner web view, not through the wrapper's
        // holder as loadUrl does.
        warpper.getLightBrowserWebView().D().postUrl(url, postData);
    }

    public void showNetworkError() {
        failed = true;
        showState(errorView);
    }

    public void showErrorState(int state) {
        showNetworkError();
    }

    public void resetState() {
        failed = false;
        showState(null);
    }

    public void showState(View view) {
        // At most one state view stays in the container, because the old one is taken out first.
        stateViewContainer.removeAllViews();
        if (view != null) {
            // A view can have only one parent, so a view still held by another layout is taken out
            // of it first; addView would otherwise throw.
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            stateViewContainer.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With null the container is gone, so nothing covers the page.
        stateViewContainer.setVisibility(view != null ? VISIBLE : GONE);
    }

    public void release() {
        destroy();
    }

    public void setWebpageStatesChangedListener(ExternalWebListener listener) {
        pageStatesListener = listener;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /** The system runs low on memory: the web view drops its in-memory cache. */
    public void onLowMemory() {
        WebView webView = getWebView();
        if (webView != null) {
            webView.clearCache(false);
        }
    }

    /**
     * The answer to a permission request of the page's activity. The view asks for no permission
     * itself, so no request of its own waits for it.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** Shows or hides the loading/error view over the page. */
    public void setStateViewVisible(boolean visible) {
        // Only the visibility changes; the view already in the container stays there, ready to be
        // shown again.
        stateViewContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    /** The screen went to the background: the page stops its timers and media. */
    public void onPause() {
        WebView webView = getWebView();
        if (webView != null) {
            webView.onPause();
        }
    }

    public void onDestroy() {
        destroy();
    }

    public void destroy() {
        // The state views go first, then the wrapper destroys its web view; release and onDestroy
        // both end here.
        stateViewContainer.removeAllViews();
        warpper.destroy();
    }
}
