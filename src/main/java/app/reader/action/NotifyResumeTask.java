/*
 * Tells the novel bridge that the reader has resumed, passing the reader's activity. It does
 * nothing when no bridge is available.
 */
package app.reader.action;

import bridge.AdBridge;
import app.reader.menu.ReaderUtility;

import org.geometerplus.android.fbreader.FBReader;

public class NotifyResumeTask implements Runnable {

	public final FBReader reader;

	public NotifyResumeTask(final FBReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		AdBridge iNovelLauncher = ReaderUtility.getNovelBridge();
		if (iNovelLauncher != null) {
			iNovelLauncher.notifyReader("NOTIFY_READER_ON_RESUME", reader.getActivity());
		}
	}

}
