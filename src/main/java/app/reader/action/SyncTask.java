/*
 * Sets the engine's commentEnabled flag to whether the reader's activity reports a display notch.
 */
package app.reader.action;

import app.reader.menu.ReaderUtility;

import org.geometerplus.android.fbreader.FBReader;

public class SyncTask implements Runnable {

	public final FBReader reader;

	public SyncTask(final FBReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		FBReader.getEngine(reader).commentEnabled = ReaderUtility.hasNotch(reader.getActivity());
	}

}
