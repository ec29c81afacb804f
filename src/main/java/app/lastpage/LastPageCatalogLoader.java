/*
 * Acts on the result of saving the catalog before the last page. When event 0 carries exactly one
 * value and the catalog now has more chapters than were counted before the save, it dispatches an
 * immediate online load starting at the chapter index in that value. When that load completes,
 * ReloadLastPageListener resets and repaints the reader widget.
 */
package app.lastpage;

import android.content.Context;

import book.BookModel;
import app.reader.settings.LoadMode;
import app.reader.task.CacheTask;
import app.reader.task.Listener;
import app.reader.task2.OnlineChapterLoadTask;
import app.reader.task2.TaskDispatcher;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.text.model.CachedCharStorageException;

public final class LastPageCatalogLoader implements Listener {
	public final BookModel catalog;
	public final int catalogSize;
	public final Context context;
	public final Book book;
	public final TaskDispatcher loader;

	public LastPageCatalogLoader(BookModel catalog, int catalogSize, Context context, Book book, TaskDispatcher loader) {
		this.catalog = catalog;
		this.catalogSize = catalogSize;
		this.context = context;
		this.book = book;
		this.loader = loader;
	}

	@Override
	public void onEvent(int what, Object... objects) {
		switch (what) {
		case 0:
			if (objects == null || objects.length != 1) {
				break;
			}
			// catalogSize is the chapter count taken before the save; for example, 120 before and
			// 120 now stops here, while 125 now goes on to load.
			if (catalog.bookDirectory.chapters.size() <= catalogSize) {
				break;
			}
			// The single argument must be an Integer index; any other type throws
			// ClassCastException here.
			int firstOfflineChapterIndex = (Integer) objects[0];
			try {
				String catalogKey = CacheTask.buildKey(book.getNovelId(), this.catalogSize, this.book.getReadType(), 3);
				OnlineChapterLoadTask task = new OnlineChapterLoadTask(context, catalogKey, book, firstOfflineChapterIndex, 2, catalog, new ReloadLastPageListener(this));
				loader.dispatch(1, book.getNovelId(), LoadMode.ONLINEIMMEDIATELY, task, false);
			} catch (CachedCharStorageException e) {

			}
			break;
		default:
			break;
		}
	}
}
