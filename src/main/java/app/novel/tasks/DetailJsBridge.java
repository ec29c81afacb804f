/*
 * Runs script strings in the web view of DiscoveryNovelDetailActivity's web container through
 * evaluateJavascript, ignoring the result. A null web view is skipped, and any exception, such as
 * a missing container, is only logged.
 */
package app.novel.tasks;

import android.webkit.WebView;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

import js.ScriptEvaluator;

public class DetailJsBridge implements ScriptEvaluator {

	public final DiscoveryNovelDetailActivity activity;

	public DetailJsBridge(DiscoveryNovelDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void evaluateScript(String script) {
		try {
			WebView webView = DiscoveryNovelDetailActivity.getWebContainer(activity).getWebViewHolder().webView;
			if (webView != null) {
				webView.evaluateJavascript(script, null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
