/*
 * Cancel callback that tells the reader's engine to stop loading, if the reader has one.
 */
package app.reader.action;

import app.reader.menu.CancelCallback;

import org.geometerplus.android.fbreader.FBReader;

public class CancelListener implements CancelCallback {

	public final FBReader reader;

	public CancelListener(final FBReader reader) {
		this.reader = reader;
	}

	@Override
	public void onCancel() {
		// Without an engine, cancelling does nothing.
		if (FBReader.getEngine(reader) != null) {
			FBReader.getEngine(reader).cancelLoading();
		}
	}

}
