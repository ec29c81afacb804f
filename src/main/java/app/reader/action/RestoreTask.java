/*
 * Re-attaches the reader's existing engine to the reader. It does nothing when there is no engine.
 */
package app.reader.action;

import app.reader.controller.ReaderController;

import org.geometerplus.android.fbreader.FBReader;

public class RestoreTask implements Runnable {

	public final FBReader reader;

	public RestoreTask(final FBReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		ReaderController engine = FBReader.getEngine(reader);
		if (engine != null) {
			FBReader.attachEngine(reader, engine);
		}
	}

}
