/*
 * Forwards clicks on the action bar's right menu to the presenter's page controller.
 */
package toolbar;

import android.view.View;

public class MenuClickListener implements View.OnClickListener {
    public final ToolBarPresenter presenter;

    public MenuClickListener(ToolBarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        // After ToolBarPresenter.release() sets controller to null, clicks do nothing.
        if (presenter.controller != null) {
            presenter.controller.onMenuClick();
        }
    }
}
