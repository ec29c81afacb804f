/*
 * Supplies the page id of DiscoveryNovelSecondActivity's web view holder, or null when there is no
 * holder; the web container itself is assumed to be non-null.
 */
package app.novel.tasks;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelSecondActivity;

import source.PageSourceProvider;
import browser.sailor.WebViewHolder;

public class SecondPageSourceProvider extends PageSourceProvider {

	public final DiscoveryNovelSecondActivity host;

	public SecondPageSourceProvider(DiscoveryNovelSecondActivity host) {
		this.host = host;
	}

	@Override
	public String getPageId() {
		WebViewHolder webViewHolder = DiscoveryNovelSecondActivity.getWebContainer(host).getWebViewHolder();
		if (webViewHolder != null) {
			return webViewHolder.getPageId();
		}
		return null;
	}
}
