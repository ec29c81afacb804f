package actions;

import app.reader.controller.ReaderController;
import app.voice.ActionBase;

/** Switches the reader to a colour profile (e.g. "memory", "parchment", "defaultDark") and redraws it. */
public class ThemeAction extends ActionBase {
    public final String profileName;

    public ThemeAction(ReaderController controller, String profileName) {
        super(controller);
        this.profileName = profileName;
    }

    @Override
    public void performAction(Object... params) {
        // Set first so the refresh draws with the new profile; controller is not null-checked
        // here.
        controller.setColorProfile(profileName);
        controller.refresh();
    }
}
