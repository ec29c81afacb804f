package actions;

import android.app.Activity;

import org.geometerplus.android.fbreader.FBReader;

import app.reader.controller.ReaderController;
import app.reader.menu.ReaderUtility;
import app.voice.ActionBase;

/** Leaves the reader screen. */
public class ExitAction extends ActionBase {
    public ExitAction(ReaderController controller) {
        super(controller);
    }

    @Override
    public void performAction(Object... params) {
        // The engine's menu controller runs the reader's exit (voice stop, reading position, the
        // host's add-to-shelf guide) and finishes the reader itself.
        if (controller != null && controller.menuController != null) {
            controller.menuController.restartVoicePlayback();
            return;
        }
        FBReader reader = ReaderUtility.getFBReader();
        if (reader != null) {
            Activity activity = reader.getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
