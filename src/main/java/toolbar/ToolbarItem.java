package toolbar;

import menu.MenuItem;

/**
 * One item of a light browser page's bottom toolbar, named by its item id.
 */
public class ToolbarItem {
    public final int itemId;
    public final MenuItem item;

    public ToolbarItem(int itemId) {
        this(new MenuItem(itemId));
    }

    public ToolbarItem(MenuItem item) {
        this.item = item;
        // The id is taken from the item, so the two always agree.
        this.itemId = item.id;
    }
}
