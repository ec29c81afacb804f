package app.lastpage;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.task.Listener;
import app.reader.controller.ReaderApp;
import reader.cache.PageCache;

public class ReloadLastPageListener implements Listener {
	public ReloadLastPageListener(LastPageCatalogLoader catalogLoader) {

	}

	/**
	 * Drops the cached pages and rebuilds them so the newly loaded chapters are laid out; does
	 * nothing while no reader widget or page cache exists.
	 */
	@Override
	public void onEvent(int what, Object... objects) {
		ReaderApp readerApp = (ReaderApp) ZLibrary.Instance();
		if (readerApp == null || readerApp.getWidget() == null) {
			return;
		}
		PageCache cache = readerApp.getPageCache();
		if (cache == null) {
			return;
		}
		cache.reset();
		cache.rebuild();
	}
}
