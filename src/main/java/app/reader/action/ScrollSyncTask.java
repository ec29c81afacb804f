/*
 * Reloads the previous page and restores the shift-page view's position. It then sets the
 * adapter's current position from the list's first visible row.
 */
package app.reader.action;

import reader.view.ShiftPageViewController;

import org.geometerplus.android.fbreader.FBReader;
import org.geometerplus.zlibrary.ui.android.view.ShiftPageListView;

public class ScrollSyncTask implements Runnable {

	public final FBReader reader;

	public ScrollSyncTask(final FBReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		ShiftPageViewController pageView = FBReader.getShiftViewController(reader);
		if (pageView != null) {
			pageView.reloadPreviousPage();
			// The first visible position is read only after the restore, so it reflects the
			// restored scroll.
			pageView.restorePosition();

			ShiftPageListView listView = pageView.listView;
			if (listView != null && pageView.adapter != null) {
				int firstVisiblePosition = listView.getFirstVisiblePosition();
				if (firstVisiblePosition >= 0) {
					// The adapter position is one ahead of the list row. For example, first
					// visible row 4 sets currentPosition to 5.
					pageView.adapter.currentPosition = firstVisiblePosition + 1;
				}
			}
		}
	}

}
