/*
 * Parses a serialized Summary by handing the reader and extension registry to its constructor;
 * read errors propagate as IOException.
 */
package proto.library;

import com.google.protobuf.ExtensionRegistryLite;

import app.messages.Summary;

public final class PageParser extends proto.ProtoParser {

    @Override
    public Object parsePartialFrom(proto.ProtoReader reader, ExtensionRegistryLite options)
            throws java.io.IOException {
        return new Summary(reader, options, null);
    }
}
