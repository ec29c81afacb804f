package ie;

import com.google.protobuf.ExtensionRegistryLite;

/** Parser of one message type from the wire format. */
public interface m_2<T> {
    /** Parses a message without checking its required fields. */
    T a(e_2 input, ExtensionRegistryLite extensionRegistry) throws java.io.IOException;
}
