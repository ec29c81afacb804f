/*
 * Runnable that does nothing when the activity's web container is gone; otherwise it builds the
 * script from the content and the full-screen flag on each run. On KitKat and later it uses the
 * web view holder's evaluateJavascript with no result callback. Older versions fall back to the
 * container's loadScript.
 */
package app.novel.tasks;

import android.os.Build;

import account.NovelUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelDetailActivity;

/**
 * Injects content built by NovelUtils.buildWatchedCallbackScript into the detail web view.
 */
public class DetailScriptTask implements Runnable {

	public final DiscoveryNovelDetailActivity.JsInterface holder;

	public final String content;

	public final boolean fullScreen;

	public DetailScriptTask(DiscoveryNovelDetailActivity.JsInterface holder, String content, boolean fullScreen) {
		this.holder = holder;
		this.content = content;
		this.fullScreen = fullScreen;
	}

	@Override
	public void run() {
		if (DiscoveryNovelDetailActivity.getWebContainer(holder.activity) != null) {
			String script = NovelUtils.buildWatchedCallbackScript(content, fullScreen);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				DiscoveryNovelDetailActivity.getWebContainer(holder.activity).getWebViewHolder().evaluateJavascript(script, null);
			} else {
				DiscoveryNovelDetailActivity.getWebContainer(holder.activity).loadScript(script);
			}
		}
	}
}
