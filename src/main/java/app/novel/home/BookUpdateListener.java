package app.novel.home;

/**
 * Listener handed to BookShelfManager.requestBookUpdate for a book's update.
 */
public interface BookUpdateListener {
}
