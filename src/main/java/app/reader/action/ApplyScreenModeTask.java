/*
 * Runnable that pushes the current day or night reader mode to the ad bridge, but only while this
 * reader is alive and is the foreground activity.
 */
package app.reader.action;

import bridge.AdBridge;
import host.AppHost;
import app.reader.menu.ReaderUtility;

import org.geometerplus.android.fbreader.FBReader;

public class ApplyScreenModeTask implements Runnable {

	public final FBReader reader;

	public ApplyScreenModeTask(final FBReader reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		// Stops if the reader is closing or another activity is on top.
		if (reader.isFinishing() || !(AppHost.getCurrentActivity() instanceof FBReader)) {
			return;
		}
		final AdBridge bridge = ReaderUtility.getNovelBridge();
		if (bridge != null) {
			// After a legal day/night click the stored setting is used; otherwise the bridge's
			// current night mode is used.
			bridge.updateReaderMode(ReaderUtility.isLegalDayNightClicked() ? bridge.isNightModeSetting() : bridge.isNightMode(), false);
		}
	}

}
