/*
 * Wraps an optional BdSailorWebView and forwards each call to it, so callers need no null checks
 * of their own. Every method first tests the view: with none, commands are dropped and getters
 * return null. getSettingsHolder and getSailorHelper build a fresh wrapper on each call.
 */
package browser.sailor;

import android.annotation.SuppressLint;
import android.webkit.ValueCallback;

import com.baidu.browser.sailor.BdSailorWebView;

import webview.WebSettingsHelper;

public class WebViewHolder {
    public BdSailorWebView webView;

    public WebViewHolder(BdSailorWebView v) {
        webView = v;
    }

    /**
     * Returns null both when there is no view and when the view gives no settings helper, so
     * callers must check before use.
     */
    public SettingsHolder getSettingsHolder() {
        if (webView != null) {
            WebSettingsHelper helper = webView.getBdSettings();
            if (helper != null) {
                return new SettingsHolder(helper);
            }
        }
        return null;
    }

    public String getUrl() {
        return webView != null ? webView.getUrl() : null;
    }

    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object obj, String name) {
        if (webView != null) {
            webView.addJavascriptInterface(obj, name);
        }
    }

    /**
     * With no view the runnable is neither run nor queued.
     */
    public void post(Runnable r) {
        if (webView != null) {
            webView.post(r);
        }
    }

    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        if (webView != null) {
            webView.evaluateJavascript(script, callback);
        }
    }

    public void loadUrl(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
    }

    public void setBackgroundColor(int color) {
        if (webView != null) {
            webView.setBackgroundColor(color);
        }
    }

    public boolean canGoBack() {
        return webView != null ? webView.canGoBack() : true;
    }

    public void clearView() {
        if (webView != null) {
            webView.clearView();
        }
    }

    /**
     * Takes the view out of its parent, so it can be destroyed; does nothing with no view.
     */
    public void onDestroy() {
        if (webView != null && webView.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) webView.getParent()).removeView(webView);
        }
    }

    /**
     * Each call wraps the same view in a new holder, so two results are distinct objects.
     */
    public app.jsbridge.WebViewHolder getSailorHelper() {
        if (webView != null) {
            return new app.jsbridge.WebViewHolder(webView);
        }
        return null;
    }
}
