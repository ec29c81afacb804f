/*
 * Creates a single bookmark message directly from a message reader, passing the optional extension
 * registry through to the message's reading constructor.
 */
package app.bookmark;

import com.google.protobuf.ExtensionRegistryLite;

import reader.core.bookmark.model.BookmarkItem;

// parses serialized single bookmarks
public final class BookmarkItemFactory extends ie.AbstractMessageParser {
    @Override
    public Object parsePartialFrom(ie.MessageReader input, ExtensionRegistryLite extensions) throws java.io.IOException {
        return new BookmarkItem(input, extensions, null);
    }
}
