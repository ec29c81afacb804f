package app.reader.chapterlist;

/**
 * Marker type for the listener that ChapterListAdapter2 holds; it declares no methods.
 */
public interface MenuItemOwner {
}
