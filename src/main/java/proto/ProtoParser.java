package proto;

import java.io.InputStream;

import app.codec.stream.InputParseException;
import ie.MessageReader;
import com.google.protobuf.ExtensionRegistryLite;

/** Parser base (ie.AbstractMessageParser) whose subclasses read a message in parsePartialFrom. */
public abstract class ProtoParser extends ie.AbstractMessageParser {

    public abstract Object parsePartialFrom(ProtoReader reader, ExtensionRegistryLite options)
            throws java.io.IOException;

    @Override
    public Object parsePartialFrom(MessageReader input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException {
        // Every reader of the runtime is made in this form (see MessageReader.newInstance).
        return parsePartialFrom((ProtoReader) input, extensionRegistry);
    }

    /** Parses a whole message from the stream and checks that it is initialised. */
    public Object parseFrom(InputStream stream) throws InputParseException {
        return super.parseFrom(stream);
    }
}
