package toolbar;

/**
 * One item of a light browser page's bottom toolbar, named by its item id.
 */
public class ToolbarItem {
    public final int itemId;

    public ToolbarItem(int itemId) {
        this.itemId = itemId;
    }
}
