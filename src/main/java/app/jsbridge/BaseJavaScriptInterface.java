/*
 * JavaScript bridge base that sends results back into the page. invokeCallback serialises a
 * JSONObject and hands the text to postCallback, which queues a ScriptRunnable on the web view;
 * loadScript runs a script string directly. Each path does nothing when no web view is set, so
 * callers need no null check of their own.
 */
package app.jsbridge;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

import novel.ui.BuildConfig;
import jsinterface.JsInterfaceBase;
import jsinterface.ScriptRunnable;
import browser.sailor.WebViewHolder;
import text.StringUtils;

/**
 * JavaScript bridge base that accepts a WebViewHolder and keeps only its inner web view, or
 * null.
 */
public abstract class BaseJavaScriptInterface extends JsInterfaceBase {
    public BaseJavaScriptInterface(Context context, WebViewHolder webView) {
        super(context, webView == null ? null : webView.webView);
    }

    @Override
    public void invokeCallback(JSONObject json, String cbName) {
        // A null result or an empty callback name sends nothing.
        if (json != null && !TextUtils.isEmpty(cbName)) {
            postCallback(cbName, json.toString());
        }
    }

    @Override
    public void postCallback(String cbName, String jsonStr) {
        if (this.webView != null) {
            this.webView.post(new ScriptRunnable(this, cbName, jsonStr));
        }
    }

    @Override
    public void loadScript(String script) {
        // If any check fails, the script is dropped without an error.
        if (webView != null && !TextUtils.isEmpty(script) && !webView.a()) {
            if (!script.startsWith("javascript:")) {
                script = StringUtils.concat("javascript:", script);
            }
            if (BuildConfig.DEBUG) {
                StringUtils.log("share result:", script, "BaseJavaScriptInterface");
            }
            // From API 19 on, evaluateJavascript runs the script with no result callback; older
            // versions run it as a URL through loadUrl, which is why the prefix is added first.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webView.evaluateJavascript(script, null);
            } else {
                webView.loadUrl(script);
            }
        }
    }

    public void setWebView(WebViewHolder webView) {
        this.webView = webView == null ? null : webView.webView;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public Object getExtraData() {
        return null;
    }

    /**
     * Builds a new holder on each call, so results from two calls are never the same object.
     */
    public WebViewHolder getWebViewWrapper() {
        return this.webView == null ? null : new WebViewHolder(this.webView);
    }
}
