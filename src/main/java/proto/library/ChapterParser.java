/*
 * Parses a serialized Item by handing the reader and extension registry to its constructor; read
 * errors propagate as IOException.
 */
package proto.library;

import com.google.protobuf.ExtensionRegistryLite;

import app.messages.Item;

public final class ChapterParser extends proto.ProtoParser {

    @Override
    public Object parsePartialFrom(proto.ProtoReader reader, ExtensionRegistryLite options)
            throws java.io.IOException {
        return new Item(reader, options, null);
    }
}
