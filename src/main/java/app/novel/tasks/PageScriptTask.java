/*
 * Runs up to three named JavaScript functions in the second activity's page through its
 * controller, first giving the web view focus when it can be reached. The init script runs only
 * when callInit is true, then a show event that passes 'show', then the extra script; an empty
 * show or extra name skips that step. API 19 and later evaluate the scripts through the web view
 * holder, while older versions load them as javascript: URLs through the controller. Nothing runs
 * while the controller is null.
 */
package app.novel.tasks;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

import text.StringUtils;

public class PageScriptTask implements Runnable {
    public final DiscoveryNovelSecondActivity activity;
    public final String initFunction;
    public final String extraFunction;
    public final String showFunction;
    public final boolean callInit;

    @Override
    public void run() {
        WebView webView;
        if (DiscoveryNovelSecondActivity.getController(this.activity) != null) {
            // Each link of the wrapper chain is checked, so focus is requested only when a web
            // view exists; if any link is missing, only the focus step is skipped.
            if (!(DiscoveryNovelSecondActivity.getController(this.activity).getLightBrowserWebViewWarpper() == null || DiscoveryNovelSecondActivity.getController(this.activity).getLightBrowserWebViewWarpper().getWebViewHolder() == null || (webView = DiscoveryNovelSecondActivity.getController(this.activity).getLightBrowserWebViewWarpper().getWebViewHolder().webView) == null)) {
                webView.requestFocus(130, null);
            }
            // An initFunction of "a" gives javascript:a(); and it is built even when callInit is
            // false.
            String initScript = StringUtils.concat(StringUtils.newBuilder("javascript:"), this.initFunction, "();");
            String extraScript;
            if (TextUtils.isEmpty(this.extraFunction)) {
                extraScript = "";
            } else {
                extraScript = StringUtils.concat(StringUtils.newBuilder("javascript:"), this.extraFunction, "();");
            }
            String showEvent;
            if (TextUtils.isEmpty(this.showFunction)) {
                showEvent = "";
            } else {
                // A showFunction of "s" gives javascript:s('show'); so the page function receives
                // the string show.
                showEvent = StringUtils.newBuilder("javascript:").append(this.showFunction).append("('").append("show").append("');").toString();
            }
            // API 19+ evaluates the scripts directly; older versions load them as URLs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Without a wrapper or holder no script runs here, and this path never falls back
                // to loadUrl.
                if (DiscoveryNovelSecondActivity.getController(this.activity).getLightBrowserWebViewWarpper() == null || DiscoveryNovelSecondActivity.getController(this.activity).getLightBrowserWebViewWarpper().getWebViewHolder() == null) {
                    return;
                }
                if (this.callInit) {
                    // Scripts are evaluated in a fixed order, init, show, then extra, with no
                    // result callback.
                    DiscoveryNovelSecondActivity.getController(this.activity).getLightBrowserWebViewWarpper().getWebViewHolder().evaluateJavascript(initScript, null);
                }
                if (!TextUtils.isEmpty(showEvent)) {
                    DiscoveryNovelSecondActivity.getController(this.activity).getLightBrowserWebViewWarpper().getWebViewHolder().evaluateJavascript(showEvent, null);
                }
                if (!TextUtils.isEmpty(extraScript)) {
                    DiscoveryNovelSecondActivity.getController(this.activity).getLightBrowserWebViewWarpper().getWebViewHolder().evaluateJavascript(extraScript, null);
                    return;
                }
                return;
            }
            // Older versions keep the same order but send each script through the controller's
            // loadUrl, without the holder checks.
            if (this.callInit) {
                DiscoveryNovelSecondActivity.getController(this.activity).loadUrl(initScript);
            }
            if (!TextUtils.isEmpty(showEvent)) {
                DiscoveryNovelSecondActivity.getController(this.activity).loadUrl(showEvent);
            }
            if (!TextUtils.isEmpty(extraScript)) {
                DiscoveryNovelSecondActivity.getController(this.activity).loadUrl(extraScript);
            }
        }
    }

    public PageScriptTask(DiscoveryNovelSecondActivity discoveryNovelSecondActivity, String initFunction, String extraFunction, String showFunction, boolean callInit) {
        this.activity = discoveryNovelSecondActivity;
        this.initFunction = initFunction;
        this.extraFunction = extraFunction;
        this.showFunction = showFunction;
        this.callInit = callInit;
    }
}
