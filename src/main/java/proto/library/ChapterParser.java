package proto.library;

import app.messages.Item;

/**
 * Parses one Item message from the reader.
 */
public final class ChapterParser extends proto.ProtoParser {

    @Override
    public Object parsePartialFrom(proto.ProtoReader reader, proto.ExtensionOptions options)
            throws java.io.IOException {
        // The third argument is passed as null.
        return new Item(reader, options, null);
    }
}
