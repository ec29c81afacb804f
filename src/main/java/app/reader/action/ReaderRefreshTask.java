/*
 * Reloads the previous page, then restores the shift-page view's saved position.
 */
package app.reader.action;

import org.geometerplus.android.fbreader.FBReader;

public class ReaderRefreshTask implements Runnable {

	public final FBReader reader;

	public ReaderRefreshTask(final FBReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		// The reload comes first, so the position is restored against the reloaded pages.
		FBReader.getShiftViewController(reader).reloadPreviousPage();
		FBReader.getShiftViewController(reader).restorePosition();
	}

}
