package proto.library;

import app.messages.ItemList;

/**
 * Parses one ItemList message from the reader.
 */
public final class BookParser extends proto.ProtoParser {

    @Override
    public Object parsePartialFrom(proto.ProtoReader reader, proto.ExtensionOptions options)
            throws java.io.IOException {
        // The third argument is passed as null.
        return new ItemList(reader, options, null);
    }
}
