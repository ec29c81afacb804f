/*
 * Holds a NovelWebBridge for DetailListener; no listener methods are overridden here.
 */
package app.novel.tasks;

import detail.DetailListener;

public class DetailCallbackAdapter implements DetailListener {

	public final NovelWebBridge host;

	public DetailCallbackAdapter(NovelWebBridge host) {
		this.host = host;
	}
}
