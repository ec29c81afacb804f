package readerui;

import android.view.View;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;

/** The retry of the change-source menu's error view: shows the loading view and asks the host's
 * reload listener (if any) to load again. */
public class ReloadClickListener implements View.OnClickListener {
    public final ChangeSrcMenuView menuView;

    public ReloadClickListener(ChangeSrcMenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View view) {
        // The loading view shows first, and also when no reload listener is set.
        menuView.showLoadingView();
        // Looked up on each tap, so a listener set later is used.
        View.OnClickListener listener = ChangeSrcMenuView.reloadListenerOf(menuView);
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
