/*
 * Drives the reader's last page. loadLastPage saves the catalog on a background thread, and its
 * listener may fetch newer chapters. showLastPage asks the bridge whether the tail page may be
 * shown and then sets the catalog's ready flag. showLastPageDefault uses a stored command URL, or
 * asks LastPageManager to fetch one; that request's listener then calls showLastPage. lastShowTime
 * is shared state that limits how often showLastPage proceeds.
 */
package app.lastpage;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import bridge.AdBridge;
import book.BookModel;
import app.reader.data.AdDelegateHolder;
import app.reader.menu.ReaderUtility;
import app.reader.task.CacheTask;
import app.reader.task2.SaveDirectoryTask;
import app.reader.task2.TaskDispatcher;
import reader.text.view.ReaderTextPageView;
import reader.util.ThreadUtils;
import reader.view.AutoScroll;
import reader.view.ShiftPageViewController;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget;
import org.json.JSONObject;

public abstract class LastPageHelper {
	/**
	 * Time in milliseconds of the last showLastPage call that passed the cooldown; -1 until then,
	 * and the 0 < test treats that as no cooldown.
	 */
	public static long lastShowTime = -1;

	public static void loadLastPage(final Context context, final String nid, final Book book, final BookModel catalog) {
		AdBridge novelAdBridge = ReaderUtility.getNovelBridge();
		if (context == null) {
			return;
		}
		if (catalog == null || catalog.bookDirectory == null) {
			return;
		}
		// Without an ad bridge, the catalog save is skipped and the page is shown through the
		// stored or fetched command URL.
		if (novelAdBridge == null) {
			showLastPageDefault();
			return;
		}
		Context appContext = context.getApplicationContext();
		if (appContext == null) {
			return;
		}
		// The chapter count taken here is passed to LastPageCatalogLoader, which compares it after
		// the save to tell whether the catalog grew.
		int oldDirectorySize = catalog.bookDirectory.chapters.size();
		JSONObject logJson = new JSONObject();
		try {
			logJson.put("old_catalog_size", oldDirectorySize);
		} catch (Exception e) {
			e.printStackTrace();
		}
		novelAdBridge.handleReaderEvent("beforelastpage", logJson.toString());
		TaskDispatcher disptacher = AdDelegateHolder.getTaskDispatcher(appContext);
		if (disptacher == null) {
			return;
		}
		// Cancels the dispatcher's pending work before the save is scheduled.
		disptacher.cancel();
		String basicCatalogKey = CacheTask.buildFileKey(nid, book.getReadType(), 8, true);
		SaveDirectoryTask task = new SaveDirectoryTask(appContext, basicCatalogKey, book, catalog, new LastPageCatalogLoader(catalog, oldDirectorySize, appContext, book, disptacher));
		LastPageTask lastPageTask = new LastPageTask(task);
		// Runs the save on an elastic background thread with no delay, not on the caller's thread.
		ThreadUtils.postDelayedElastic(lastPageTask, 0L);
	}

	public static boolean showLastPage(String commandUrl) {
		// Ignore calls within two seconds of the previous one
		boolean cd = (0 < lastShowTime && 2000 >= (System.currentTimeMillis() - lastShowTime));
		// For example, with a last show at 10,000 ms and now at 11,500 ms, the 1,500 ms gap is at
		// most 2000, so the call returns false and lastShowTime is unchanged.
		if (cd) {
			return false;
		}
		lastShowTime = System.currentTimeMillis();
		Log.d("lastPage", "show lastpage ,cmd = " + commandUrl);
		BookModel model = ReaderUtility.getCatalogData();
		if (model == null) {
			return false;
		}
		if (ShiftPageViewController.isEnabled()) {
			ShiftPageViewController shiftPageViewController = ReaderUtility.getShiftViewController();
			if (shiftPageViewController != null) {
				shiftPageViewController.hasNextPage();
			}
		}
		// A running auto scroll is only stopped; this call returns true without asking the bridge
		// or changing the ready flag.
		if (AutoScroll.running) {
			AutoScroll.stop();
			return true;
		}
		ZLAndroidWidget quabeVel = ReaderUtility.getQuabeVel();
		if (TextUtils.isEmpty(commandUrl) || quabeVel == null) {
			return false;
		}
		AdBridge bridge = ReaderUtility.getNovelBridge();
		// A null bridge counts as refusal; otherwise the bridge decides from the command URL.
		boolean lastPageAllowed = (bridge == null ? false : bridge.onReaderTail(commandUrl));
		boolean dispatchShowLastPage = true;
		if (lastPageAllowed) {
			quabeVel.resetForLastPage();
			// ready is false while the bridge shows the last page, and true when it declines; the
			// method returns false in the second case.
			model.ready = false;
			ReaderUtility.callBridge("show_last_page", "");
		} else {
			model.ready = true;
			dispatchShowLastPage = false;
		}
		ReaderTextPageView view = ReaderUtility.getBookController();
		if (view != null) {
			BookModel bookModel = view.textModel;
			if (bookModel != null) {
				bookModel.setDirty(false);
			}
		}
		return dispatchShowLastPage;
	}

	public static void showLastPageDefault() {
		Log.d("lastPage", "call show LastPage");
		String lastPageCmd = LastPageManager.getInstance().getLastPageCmd();
		if (!TextUtils.isEmpty(lastPageCmd)) {
			showLastPage(lastPageCmd);
		} else {
			BookModel model = ReaderUtility.getCatalogData();
			if (model == null) {
				return;
			}
			LastPageManager.getInstance().requestLastPageData(model);
		}
	}
}
