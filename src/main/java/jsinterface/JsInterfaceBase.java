package jsinterface;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.browser.sailor.BdSailorWebView;

import org.json.JSONObject;

/**
 * Base of the objects that a page's script calls: it keeps the context and the web view, and
 * sends results back to the page by running the page's callback function in the web view.
 */
public abstract class JsInterfaceBase {
    public Context context;
    public BdSailorWebView webView;

    public JsInterfaceBase(Context context, BdSailorWebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /** Hands the JSON result to the page's callback function cbName. */
    public void invokeCallback(JSONObject json, String cbName) {
        if (json != null && !TextUtils.isEmpty(cbName)) {
            postCallback(cbName, json.toString());
        }
    }

    /** Runs the callback on the web view's thread. */
    public void postCallback(String cbName, String jsonStr) {
        if (webView != null) {
            webView.post(new ScriptRunnable(this, cbName, jsonStr));
        }
    }

    /** Runs the script in the page. */
    public void loadScript(String script) {
        if (webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        if (!script.startsWith("javascript:")) {
            script = "javascript:" + script;
        }
        webView.loadUrl(script);
    }
}
