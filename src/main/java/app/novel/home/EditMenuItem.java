package app.novel.home;

/**
 * An item of the shelf's "more" menu; its target says what the item does (in menu order).
 */
public class EditMenuItem {
    /**
     * Listeners switch on these values. The order follows the menu.
     */
    public enum Target {
        EDIT,
        GRID,
        LIST,
        ADD_TO_HOME,
        NEW_GROUP,
        HISTORY
    }

    public final Target target;

    public EditMenuItem(Target target) {
        this.target = target;
    }
}
