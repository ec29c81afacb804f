package app.bookmark;

import reader.core.bookmark.model.BookmarkItem;

// parses serialized single bookmarks
public final class BookmarkItemFactory extends ie.c_2 {
    @Override
    public Object a(ie.e_2 input, ie.g_2 extensions) throws java.io.IOException {
        return new BookmarkItem(input, extensions, null);
    }
}
