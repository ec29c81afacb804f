/*
 * Click listener that closes the presenter's host unless the controller is null or isKeepOpen
 * returns true; the host must be a ToolBarPresenter.
 */
package novel.toolbar;

import android.view.View;

import toolbar.ToolBarPresenter;

public final class ToolbarClickListener implements View.OnClickListener {
    public final ToolbarHost target;

    public ToolbarClickListener(ToolbarHost host) {
        this.target = host;
    }

    @Override
    public void onClick(View v) {
        ToolBarPresenter p = (ToolBarPresenter) target;
        if (p.controller == null || p.controller.isKeepOpen()) {
            return;
        }
        p.closeHost();
    }
}
