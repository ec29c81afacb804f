/*
 * Resizes the presenter's root view to the window's visible height on each global layout; for
 * example, a frame from top 0 to bottom 1200 sets the height to 1200.
 */
package app.novel.browser;

import android.graphics.Rect;
import android.view.ViewTreeObserver;

public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final BaseContainerPresenter presenter;
    public int lastHeight;

    public KeyboardLayoutListener(BaseContainerPresenter presenter) {
        this.presenter = presenter;
        lastHeight = -1;
    }

    @Override
    public void onGlobalLayout() {
        int newHeight = 0;
        Rect r = new Rect();
        try {
            presenter.rootView.getWindowVisibleDisplayFrame(r);
            newHeight = r.bottom - r.top;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        // Returning on an unchanged height ends the cycle that requestLayout starts by triggering
        // the next global layout.
        if (lastHeight == newHeight || newHeight <= 0) {
            return;
        }
        lastHeight = newHeight;
        presenter.rootView.getLayoutParams().height = newHeight;
        presenter.rootView.requestLayout();
    }
}
