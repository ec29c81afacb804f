/*
 * Calls a named JavaScript function in the detail activity's web view with one string argument. It
 * uses evaluateJavascript on KitKat and later, and loadUrl with a javascript: URL on older
 * systems.
 */
package app.novel.tasks;

import android.os.Build;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

public class JsEvaluateTask implements Runnable {
    public final DiscoveryNovelDetailActivity activity;
    public final String jsFunctionName;
    public final String jsArgument;

    public JsEvaluateTask(DiscoveryNovelDetailActivity activity, String jsFunctionName, String jsArgument) {
        this.activity = activity;
        this.jsFunctionName = jsFunctionName;
        this.jsArgument = jsArgument;
    }

    @Override
    public void run() {
        // Does nothing when the browser or its web view is not available.
        if (DiscoveryNovelDetailActivity.getBrowser(activity) == null || DiscoveryNovelDetailActivity.getBrowser(activity).getWebView() == null) {
            return;
        }
        // 参数放在单引号字符串里，先转义，避免破坏脚本
        String argument = jsArgument == null ? null : jsArgument.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
        // With name show and argument x this yields javascript:show('x');, and a null argument is
        // concatenated as the text null, giving show('null').
        String requestParams = "javascript:" + jsFunctionName + "('" + argument + "');";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            DiscoveryNovelDetailActivity.getBrowser(activity).getWebView().evaluateJavascript(requestParams, null);
        } else {
            DiscoveryNovelDetailActivity.getBrowser(activity).loadUrl(requestParams);
        }
    }
}
