package app.reader.api;

import java.util.List;

import reader.core.bookmark.model.BookmarkData;
import reader.core.bookmark.model.BookmarkItem;

/** A book's saved bookmarks, as read from its ".bookmark" file (ReaderManager.loadBookmark). */
public class Bookmark {
    public final List<BookmarkItem> items;

    public Bookmark(BookmarkData message) {
        // items is whatever BookmarkData.getItems returns for the message.
        this.items = BookmarkData.getItems(message);
    }
}
