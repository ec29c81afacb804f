package actions;

import app.reader.controller.ReaderController;
import app.voice.PageTurnAction;

/** A volume key turns one page, forward or back. */
public class VolumeKeyScrollAction extends PageTurnAction {
    /**
     * forward true turns to the next page, false to the previous one.
     */
    public VolumeKeyScrollAction(ReaderController controller, boolean forward) {
        super(controller, forward);
    }
}
