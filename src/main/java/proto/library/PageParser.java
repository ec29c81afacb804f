package proto.library;

import app.messages.Summary;

/**
 * Parses one Summary message from the reader.
 */
public final class PageParser extends proto.ProtoParser {

    @Override
    public Object parsePartialFrom(proto.ProtoReader reader, proto.ExtensionOptions options)
            throws java.io.IOException {
        // The third argument is passed as null.
        return new Summary(reader, options, null);
    }
}
