/*
 * An action that ignores its params and has its controller redraw the current reader page.
 */
package refresh;

import app.reader.controller.ReaderController;
import app.voice.ActionBase;

/** Redraws the reader's page. */
public class RefreshPageAction extends ActionBase {
    public RefreshPageAction(ReaderController controller) {
        super(controller);
    }

    @Override
    public void performAction(Object... params) {
        controller.refresh();
    }
}
