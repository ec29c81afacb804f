/*
 * Serves as the base for objects that page JavaScript can call inside a BdSailorWebView, and sends
 * results back to the page as script. The constructor binds a context and web view, and builds a
 * message bridge when the view is an NgWebView whose holder is a LightBrowserWebView. Methods
 * marked @JavascriptInterface take string arguments from the page. Replies are either evaluated
 * directly or posted to the view as a RunJsFunction. jsBridge stays null until that constructor
 * path or initJsBridge sets it, yet showSoftInput passes it to a Request every time.
 */
package jsbridge;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import browser.WebViewHolder;
import com.baidu.browser.sailor.BdSailorWebView;
import com.baidu.searchbox.lightbrowser.view.LightBrowserWebView;
import com.baidu.searchbox.ng.browser.NgWebView;

import java.io.IOException;
import java.io.InputStream;

import messaging.BaseText;
import messaging.DelegatingText;
import messaging.Request;
import messaging.TextSource;
import novel.ui.BuildConfig;
import novel.ui.NovelUtils;
import org.json.JSONException;
import org.json.JSONObject;
import text.StringUtils;
import host.AppHost;

public abstract class BaseJavaScriptInterface {
    public Context context;
    public TextSource jsBridge;
    public BdSailorWebView webView;

    @JavascriptInterface
    public void injectJS(String callback) {
        // Hands the work to an InjectJsTask scheduled through NovelUtils, so this method returns
        // at once.
        NovelUtils.postTaskWithPriority(new InjectJsTask(this, callback), "injectJs", 1, 0L);
    }

    @JavascriptInterface
    public void showSoftInput(String paramStr) {
        // The request goes out before the argument is parsed, so it is sent even when paramStr is
        // empty or not valid JSON.
        Request request = new Request(this.jsBridge);
        request.label = "showSoftInput";
        request.send();
        if (TextUtils.isEmpty(paramStr) || this.context == null) {
            return;
        }
        // Malformed JSON leaves flag empty, so neither branch runs: {"key":"0"} shows the
        // keyboard, {"key":"1"} hides it, and any other value does nothing.
        String flag = "";
        try {
            JSONObject param = new JSONObject(paramStr);
            String flag2 = param.optString("key");
            flag = flag2;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.equals("0", flag)) {
            AppHost.setKeyboardVisible(this.context, true);
        } else if (TextUtils.equals("1", flag)) {
            Context context = this.context;
            // Hiding needs a window token, taken here from an Activity's decor view; other
            // contexts are skipped.
            if (context instanceof Activity) {
                AppHost.hideSoftInput(context, ((Activity) context).getWindow().getDecorView().getWindowToken());
            }
        }
    }

    public void evaluateJs(String js) {
        BdSailorWebView bdSailorWebView = this.webView;
        // Nothing runs when the view is null, the script is empty, or webView.a() returns true.
        if (bdSailorWebView != null && !TextUtils.isEmpty(js) && !this.webView.a()) {
            // Turns "f(1)" into "javascript:f(1)", the URL form that the loadUrl fallback needs.
            if (!js.startsWith("javascript:")) {
                js = StringUtils.concat("javascript:", js);
            }
            if (BuildConfig.debug) {
                StringUtils.logDebug("share result:", js, "BaseJavaScriptInterface");
            }
            // evaluateJavascript exists from KitKat onward; older devices run the script as a
            // javascript: URL instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.webView.evaluateJavascript(js, null);
            } else {
                this.webView.loadUrl(js);
            }
        }
    }

    public BaseJavaScriptInterface(Context context, BdSailorWebView webView) {
        this.context = context;
        this.webView = webView;
        if (webView instanceof NgWebView) {
            WebViewHolder webViewHolder = ((NgWebView) webView).getNgWebViewHolder();
            if (webViewHolder instanceof LightBrowserWebView) {
                initJsBridge(((LightBrowserWebView) webViewHolder).B());
            }
        }
    }

    /**
     * Returns "" when the context is null, the path is empty or reading fails; otherwise returns a
     * javascript: URL that adds the asset as a script element in the page head.
     */
    public final String readAssetAsJs(Context context, String path) {
        String js = "";
        if (context != null && !TextUtils.isEmpty(path)) {
            try {
                InputStream inputStream = context.getAssets().open(path);
                byte[] bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                inputStream.close();
                // Flag 2 is Base64.NO_WRAP, which leaves out line breaks so the encoded text fits
                // in one single-quoted JS literal that atob decodes in the page.
                String text = Base64.encodeToString(bytes, 2);
                js = "javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = window.atob('" + text + "');parent.appendChild(script)})()";
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return js;
    }

    public void initJsBridge(BaseText outSource) {
        // Tags the delegating source with the runtime subclass's simple name, so a subclass Foo
        // gets "Foo".
        this.jsBridge = new DelegatingText(outSource, StringUtils.newBuilder("").append(getClass().getSimpleName()).toString());
    }

    public void callWithJson(JSONObject json, String callback) {
        // Calls without a payload or callback name are dropped silently.
        if (json == null || TextUtils.isEmpty(callback)) {
            return;
        }
        postJs(callback, json.toString());
    }

    public void postJs(String function, String args) {
        BdSailorWebView bdSailorWebView = this.webView;
        if (bdSailorWebView != null) {
            // Posting defers the call to the view's message queue; when the view is null the call
            // is dropped.
            bdSailorWebView.post(new RunJsFunction(this, function, args));
        }
    }
}
