/*
 * Holds one shared ShelfCache, so its synchronized methods lock a single instance.
 */
package app.shelf;

public abstract class ShelfCacheHolder {
    public static final ShelfCache shelfCache = new ShelfCache();
}
