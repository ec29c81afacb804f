package proto;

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
}
