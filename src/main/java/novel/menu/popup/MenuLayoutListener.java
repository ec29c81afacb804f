/*
 * Starts the popup's entry animation on the first global layout after show, then removes itself so
 * later layouts don't replay it.
 */
package novel.menu.popup;

import android.view.View;
import android.view.ViewTreeObserver;

public class MenuLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseMenuPopup popup;
    public final View view;

    public MenuLayoutListener(BaseMenuPopup popup, View view) {
        this.popup = popup;
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        BaseMenuPopup.onLayoutReady(this.popup);
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
