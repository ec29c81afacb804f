package actions;

import android.app.Activity;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.controller.ReaderController;
import app.reader.menu.ReaderUtility;
import app.voice.ActionBase;

/** Closes the reader screen. */
public class ExitAction extends ActionBase {
    public ExitAction(ReaderController controller) {
        super(controller);
    }

    @Override
    public void performAction(Object... params) {
        FBReader reader = ReaderUtility.getFBReader();
        if (reader != null) {
            Activity activity = reader.n();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
