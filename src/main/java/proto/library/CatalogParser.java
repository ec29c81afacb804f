package proto.library;

import app.novel.Catalog;

/**
 * Parses one Catalog message from the reader.
 */
public final class CatalogParser extends proto.ProtoParser {

    @Override
    public Object parsePartialFrom(proto.ProtoReader reader, proto.ExtensionOptions options) {
        // The third argument is passed as null.
        return new Catalog(reader, options, null);
    }
}
