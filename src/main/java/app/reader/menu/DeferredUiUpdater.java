/*
 * Drops the controller's chapter list, then posts a SourceMenuErrorTask to the UI thread when an
 * FBReader exists, since view updates must run on that thread.
 */
package app.reader.menu;

import org.geometerplus.android.fbreader.FBReader;

public class DeferredUiUpdater {
    public final MenuViewController reader;

    public DeferredUiUpdater(MenuViewController menuViewController) {
        this.reader = menuViewController;
    }

    public void clearAndPostUi() {
        reader.chapters = null;
        FBReader fbReader = reader.fbReader;
        if (fbReader != null) {
            fbReader.getActivity().runOnUiThread(new SourceMenuErrorTask(this));
        }
    }
}
