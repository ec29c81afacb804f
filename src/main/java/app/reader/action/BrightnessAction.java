/*
 * Menu action that changes reader brightness by a fixed step, or to an explicit level. It clamps
 * the result to the app's brightness range, stores it, then applies it to the reader.
 */
package app.reader.action;

import brightness.BrightnessRange;
import app.reader.controller.ReaderController;
import app.reader.controller.ReaderApp;
import reader2.ReaderMenuHost;

import org.geometerplus.android.fbreader.FBReader;

public class BrightnessAction extends ReaderActionBase {

	public int step;

	public BrightnessAction(final FBReader reader, final ReaderController controller, final int step) {
		super(reader, controller);
		this.step = step;
	}

	@Override
	public void execute(Object... params) {
		if (readerRef == null || readerRef.get() == null) {
			return;
		}
		ReaderApp readerApp = (ReaderApp) ReaderMenuHost.mInstance;
		int value = readerApp.getBrightnessLevel();
		// A single Integer parameter sets the level directly, and step is ignored.
		if (params.length == 1 && params[0] instanceof Integer) {
            value = (Integer) params[0];
        } else {
            value += step;
        }
        final BrightnessRange blvo = readerApp.brightnessRange;
        // For example, with a range of 10 to 100, a level of 98 and a step of +5 give 103, which
        // is clamped to 100.
        if (value > blvo.max) {
            value = blvo.max;
        } else if (value <= blvo.min) {
            value = blvo.min;
        }
        // The level is stored on the app before it is applied to the reader screen.
        readerApp.setBrightnessLevel(value);
        readerRef.get().setBrightness(value);
    }

}
