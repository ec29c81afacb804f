/*
 * Creates a bookmark-list message directly from a message reader, handing the optional extension
 * registry through to the message's reading constructor.
 */
package app.bookmark;

import com.google.protobuf.ExtensionRegistryLite;

import reader.core.bookmark.model.BookmarkData;

// parses serialized bookmark lists
public final class BookmarkDataFactory extends ie.AbstractMessageParser {
    @Override
    public Object parsePartialFrom(ie.MessageReader input, ExtensionRegistryLite extensions) throws java.io.IOException {
        return new BookmarkData(input, extensions, null);
    }
}
