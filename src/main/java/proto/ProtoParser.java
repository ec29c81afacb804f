package proto;

import java.io.InputStream;

import app.codec.stream.InputParseException;
import ie.e_2;
import ie.g_2;

/** Parser base (ie.c_2) whose subclasses read a message in parsePartialFrom. */
public abstract class ProtoParser extends ie.c_2 {

    public abstract Object parsePartialFrom(ProtoReader reader, ExtensionOptions options)
            throws java.io.IOException;

    @Override
    public Object a(e_2 input, g_2 extensionRegistry) throws java.io.IOException {
        // Every reader and registry of the runtime is made in these forms (see e_2.a and g_2.a).
        return parsePartialFrom((ProtoReader) input, (ExtensionOptions) extensionRegistry);
    }

    /** Parses a whole message from the stream and checks that it is initialised. */
    public Object parseFrom(InputStream stream) throws InputParseException {
        return b(stream);
    }
}
