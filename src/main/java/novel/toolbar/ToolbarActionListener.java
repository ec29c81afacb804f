/*
 * Action bar click listener that calls onDetach on its host for each click; the host must be a
 * ToolBarPresenter or the cast throws.
 */
package novel.toolbar;

import android.view.View;

import com.baidu.searchbox.ui.BdActionBar;

import toolbar.ToolBarPresenter;

public final class ToolbarActionListener implements BdActionBar.OnActionClickListener {
    public final ToolbarHost owner;

    public ToolbarActionListener(ToolbarHost host) {
        this.owner = host;
    }

    @Override
    public void onActionClick(View view) {
        ToolBarPresenter p = (ToolBarPresenter) owner;
        p.onDetach();
    }
}
