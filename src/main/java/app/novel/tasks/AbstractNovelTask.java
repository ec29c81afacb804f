package app.novel.tasks;

import app.novel.shelf.ShelfItem;

/**
 * The ad card that the shelf lists among its books; enabled is whether its check box is ticked
 * in the edit screen.
 */
public abstract class AbstractNovelTask extends ShelfItem {
    /**
     * Starts false, so a new card is unticked until the edit screen sets it.
     */
    public boolean enabled;
}
