package app.shelf.menu;

import android.widget.PopupWindow;

/**
 * The shelf's "more" menu, shown in a popup window.
 */
public class ShelfMoreMenu {
    /**
     * Set once, so the menu always shows in this same popup window.
     */
    public final PopupWindow popup;

    public ShelfMoreMenu(PopupWindow popup) {
        this.popup = popup;
    }
}
