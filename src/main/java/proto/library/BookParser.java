/*
 * Parses a serialized ItemList by handing the reader and extension registry to its constructor;
 * read errors propagate as IOException.
 */
package proto.library;

import com.google.protobuf.ExtensionRegistryLite;

import app.messages.ItemList;

public final class BookParser extends proto.ProtoParser {

    @Override
    public Object parsePartialFrom(proto.ProtoReader reader, ExtensionRegistryLite options)
            throws java.io.IOException {
        return new ItemList(reader, options, null);
    }
}
