/*
 * Runs a named JavaScript function in the charge view's browser by building a javascript: call and
 * executing it, doing nothing if the browser wrapper is missing.
 */
package quabevel;

import android.os.Build;
import android.text.TextUtils;

import com.baidu.searchbox.novel.reader.widget.NovelVipChargeView;

import text.StringUtils;

public class VipChargeScriptRunnable implements Runnable {
    public final NovelVipChargeView view;
    public final String text;

    public VipChargeScriptRunnable(NovelVipChargeView view, String functionName) {
        this.view = view;
        this.text = functionName;
    }

    @Override
    public void run() {
        if (NovelVipChargeView.getBrowserWrapper(this.view) != null) {
            String script;
            if (TextUtils.isEmpty(this.text)) {
                script = "";
            } else {
                // Example: "refresh" becomes "javascript:refresh();"; an empty name leaves script
                // empty, so neither branch below runs anything.
                script = StringUtils.appendAndBuild(StringUtils.newBuilder("javascript:"), this.text, "();");
            }
            // Newer systems evaluate the script directly, older ones load it as a URL
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (!TextUtils.isEmpty(script)) {
                    // The null callback discards the script's return value.
                    NovelVipChargeView.getBrowserWrapper(this.view).getWebViewHolder().webView.evaluateJavascript(script, null);
                }
            } else if (!TextUtils.isEmpty(script)) {
                NovelVipChargeView.getBrowserWrapper(this.view).loadUrl(script);
            }
        }
    }
}
