package app.shelf.menu;

import android.content.Context;

/**
 * The shelf screen that shows the shelf's "more" menu: its context, and the menu whose popup
 * closes once an item is picked.
 */
public class ShelfMenuHost {
    public final Context context;
    /**
     * Both fields are set once; a host keeps the same menu for its whole life.
     */
    public final ShelfMoreMenu menu;

    public ShelfMenuHost(Context context, ShelfMoreMenu menu) {
        this.context = context;
        this.menu = menu;
    }
}
