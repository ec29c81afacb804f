package app.lastpage;

import org.geometerplus.zlibrary.core.library.ZLibrary;

import app.reader.task.Listener;
import app.reader.controller.ReaderApp;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;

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
		// The widget holds the drawn pages: reset forgets them, and the repaint lays them out again.
		ZLAndroidWidget cache = readerApp.getWidget();
		cache.reset();
		cache.postRepaint();
	}
}
