/*
 * Restores the shift-page view's saved position, if the reader has a shift-page controller.
 */
package app.reader.action;

import reader.view.ShiftPageViewController;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderRefreshOnceTask implements Runnable {

	public final FBReader reader;

	public ReaderRefreshOnceTask(final FBReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
        ShiftPageViewController pageView = FBReader.getShiftViewController(reader);
		if (pageView != null) {
            // Unlike ReaderRefreshTask, this does not reload the previous page first.
            pageView.restorePosition();
		}
	}

}
