/*
 * Fetches the data the last page needs and reads the stored command URL for it.
 * requestLastPageData dispatches a book-info load whose LastPageDataListener parses the response
 * into the reader controller. It then shows the last page, and getLastPageCmd later returns that
 * URL. All state is read through ReaderUtility, so both methods need a live reader controller.
 */
package app.lastpage;

import android.content.Context;
import android.util.Log;

import book.BookModel;
import app.reader.controller.ReaderController;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.ReaderUtility;
import app.reader.settings.LoadMode;
import app.reader.task.CacheTask;
import app.reader.task2.BookInfoLoadTask;
import app.reader.task2.TaskDispatcher;

import org.geometerplus.fbreader.book.Book;

public class LastPageManager {
	public static LastPageManager instance = null;

	/**
	 * Returns without dispatching if the controller, context, dispatcher or book is missing; no
	 * error is reported to the caller.
	 */
	public void requestLastPageData(BookModel model) {
		Log.d("lastPage", "requestLastPageData");
		ReaderController readerController = ReaderUtility.getReaderController();
		Context context = ReaderUtility.getReaderContext();
		TaskDispatcher dispatcher = AdDelegateHolder.getTaskDispatcher(context);
		if (readerController == null || context == null || dispatcher == null) {
			return;

		}
		Book book = readerController.book;
		if (book == null) {
			return;
		}
		String nid = book.getNovelId();
		String catalogKey = CacheTask.buildFileKey(nid, book.getReadType(), 5, true);
		BookInfoLoadTask catalogTask = new BookInfoLoadTask(context, catalogKey, book, model, new LastPageDataListener());
		dispatcher.dispatch(1, book.getNovelId(), LoadMode.LAST_PAGE_DATA, catalogTask, false);
	}

	/**
	 * Returns null when no reader controller exists; otherwise returns the URL last parsed from
	 * the comment info, which may still be unset.
	 */
	public String getLastPageCmd() {
		ReaderController readerController = ReaderUtility.getReaderController();
		if (readerController == null) {
			return null;
		}
		return readerController.commentCommandUrl;
	}

	/**
	 * Creates the instance once under a class lock, checking again inside the lock so that two
	 * racing callers do not each build one.
	 */
	public static LastPageManager getInstance() {
		if (instance == null) {
			synchronized (LastPageManager.class) {
				if (instance == null) {
					instance = new LastPageManager();
				}
			}
		}
		return instance;
	}

}
