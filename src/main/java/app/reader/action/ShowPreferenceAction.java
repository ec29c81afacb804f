/*
 * Opens the reader's preference screen. It resolves the preference action to an activity inside
 * the reader's own package, adds the current novel id, and starts it. If no such activity exists
 * or the launch throws, it shows a preference error instead.
 */
package app.reader.action;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import app.reader.controller.ReaderController;
import reader2.ReaderHost;
import util.CidUtils;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.fbreader.book.Book;

public class ShowPreferenceAction extends ReaderActionBase {

	public ShowPreferenceAction(final FBReader reader, final ReaderController controller) {
		super(reader, controller);
	}

	@Override
	public void execute(Object... params) {
		if (readerRef == null || readerRef.get() == null) {
			return;
		}
		Intent intent = new Intent("com.baidu.searchbox.reader.action.SHOW_PREFERENCE");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Context src = readerRef.get().getActivity();
		PackageManager packageManager = src.getPackageManager();
		// MATCH_DEFAULT_ONLY limits results to activities that accept CATEGORY_DEFAULT, which the
		// intent carries.
		List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

		String preferActivityName = null;
		// The first match from this app's package wins. Handlers from other packages are never
		// chosen.
		for (ResolveInfo info : list) {
			if (info == null || info.activityInfo == null) {
				continue;
			}
			String pkg = info.activityInfo.packageName;
			if (src.getPackageName().equals(pkg)) {
				preferActivityName = info.activityInfo.name;
				break;
			}
		}

		if (preferActivityName != null) {
			// The intent is pinned to the chosen class, so it cannot resolve anywhere else.
			intent.setClassName(readerRef.get().getActivity(), preferActivityName);
		} else {
			showPreferenceError();
			return;
		}

		try {
			// gid is added only when both a host controller and a book exist. Otherwise the screen
			// opens without it.
			ReaderController controller = (ReaderController) ReaderHost.instance;
			if (controller != null) {
				Book book = controller.book;
				if (book != null) {
					intent.putExtra("gid", book.getNovelId());
				}
			}
			readerRef.get().getActivity().startActivity(intent);
		} catch (Exception e) {
			showPreferenceError();
		}
	}

	/**
	 * Shows the error only while the reader is still alive.
	 */
	public final void showPreferenceError() {
		if (readerRef == null || readerRef.get() == null) {
			return;
		}
        CidUtils.showError(readerRef.get().getActivity(), "showPreferenceError");
    }

}
