/*
 * Re-applies the night mode the bridge currently reports to the bridge's reader night-mode
 * setting. The reader argument is not kept.
 */
package app.reader.action;

import bridge.AdBridge;

import org.geometerplus.android.fbreader.FBReader;

public class NotifyTask implements Runnable {

	public final AdBridge listener;

	public NotifyTask(final FBReader reader, final AdBridge listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.setReaderNightMode(listener.isNightMode());
	}

}
