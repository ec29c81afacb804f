package app.bookmark;

import com.google.protobuf.ExtensionRegistryLite;

import reader.core.bookmark.model.BookmarkData;

// parses serialized bookmark lists
public final class BookmarkDataFactory extends ie.c_2 {
    @Override
    public Object a(ie.e_2 input, ExtensionRegistryLite extensions) throws java.io.IOException {
        return new BookmarkData(input, extensions, null);
    }
}
