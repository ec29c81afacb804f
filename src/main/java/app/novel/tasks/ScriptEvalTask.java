/*
 * Runs one script in the second activity's page for a JsInterface owner, after
 * NovelUtils.buildWatchedCallbackScript wraps it using the useEvaluate flag. API 19 and later
 * evaluate the result through the web view holder; older versions load it as a URL through the
 * controller.
 */
package app.novel.tasks;

import android.os.Build;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

import account.NovelUtils;

public class ScriptEvalTask implements Runnable {
    public final DiscoveryNovelSecondActivity.JsInterface owner;
    public final String script;
    public final boolean useEvaluate;

    public ScriptEvalTask(DiscoveryNovelSecondActivity.JsInterface dVar, String str, boolean z) {
        this.owner = dVar;
        this.script = str;
        this.useEvaluate = z;
    }

    @Override
    public void run() {
        // A null controller means there is no page to run in, so the script is dropped.
        if (DiscoveryNovelSecondActivity.getController(this.owner.activity) != null) {
            String buildWatchedCallbackScript = NovelUtils.buildWatchedCallbackScript(this.script, this.useEvaluate);
            // API 19+ evaluates the script directly; older versions load it as a URL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                DiscoveryNovelSecondActivity.getController(this.owner.activity).getLightBrowserWebViewWarpper().getWebViewHolder().evaluateJavascript(buildWatchedCallbackScript, null);
            } else {
                DiscoveryNovelSecondActivity.getController(this.owner.activity).loadUrl(buildWatchedCallbackScript);
            }
        }
    }
}
