package com.baidu.searchbox.noveladapter.browser;

import android.content.Context;
import android.view.KeyEvent;

import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;

import browser.sailor.WebViewHolder;

/**
 * Adapts the host's light-browser web view for the SDK: hands out its web view holder, loads urls
 * and goes back on the back key.
 */
public class NovelLightBrowserWebViewWarpper {
    public LightBrowserWebView lightBrowserWebView;
    public WebViewHolder webViewHolder;
    public Object browserHost;
    public Object callback;

    public NovelLightBrowserWebViewWarpper(Context context) {
        this(new LightBrowserWebView(context));
    }

    public NovelLightBrowserWebViewWarpper(LightBrowserWebView webView) {
        lightBrowserWebView = webView;
        // A null web view gives a holder over null.
        webViewHolder = new WebViewHolder(webView != null ? webView.D() : null);
    }

    public LightBrowserWebView getLightBrowserWebView() {
        return lightBrowserWebView;
    }

    public WebViewHolder getWebViewHolder() {
        return webViewHolder;
    }

    public void setBrowserHost(Object host) {
        browserHost = host;
    }

    public void setCallback(Object callback) {
        this.callback = callback;
    }

    public void loadUrl(String url) {
        webViewHolder.loadUrl(url);
    }

    /** Runs a script in the page as a javascript: URL, for web views without evaluateJavascript. */
    public void loadScript(String script) {
        // The prefix is added only once: "alert(1)" and "javascript:alert(1)" both load
        // "javascript:alert(1)".
        loadUrl(script.startsWith("javascript:") ? script : "javascript:" + script);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is handled, and only when the light browser view's F() returns true;
        // otherwise the key goes on to the caller.
        return keyCode == KeyEvent.KEYCODE_BACK && lightBrowserWebView != null && lightBrowserWebView.F();
    }

    public void destroy() {
        // A wrapper made over a null web view has nothing to destroy.
        if (lightBrowserWebView != null) {
            lightBrowserWebView.destroy();
        }
    }
}
