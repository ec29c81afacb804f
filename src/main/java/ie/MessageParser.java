package ie;

import com.google.protobuf.ExtensionRegistryLite;

/** Parser of one message type from the wire format. */
public interface MessageParser<T> {
    /** Parses a message without checking its required fields. */
    T parsePartialFrom(MessageReader input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException;
}
