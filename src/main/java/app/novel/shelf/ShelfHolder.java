/*
 * Holds one process-wide SyncState, built with a null argument.
 */
package app.novel.shelf;

public abstract class ShelfHolder {

    public static final SyncState shared = new SyncState(null);

}
