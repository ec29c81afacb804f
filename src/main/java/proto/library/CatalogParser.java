/*
 * Parses a serialized Catalog by handing the reader and extension registry to its constructor;
 * read errors propagate as IOException.
 */
package proto.library;

import com.google.protobuf.ExtensionRegistryLite;

import app.messages.Catalog;

public final class CatalogParser extends proto.ProtoParser {

    @Override
    public Object parsePartialFrom(proto.ProtoReader reader, ExtensionRegistryLite options)
            throws java.io.IOException {
        return new Catalog(reader, options, null);
    }
}
