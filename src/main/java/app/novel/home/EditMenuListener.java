package app.novel.home;

/**
 * Told which item of the shelf's "more" menu was picked.
 */
public interface EditMenuListener {
    /**
     * Act on menuItem's target.
     */
    void onMenuItemSelected(EditMenuItem menuItem);
}
