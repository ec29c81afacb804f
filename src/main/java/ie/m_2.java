package ie;

/** Parser of one message type from the wire format. */
public interface m_2<T> {
    /** Parses a message without checking its required fields. */
    T a(e_2 input, g_2 extensionRegistry) throws java.io.IOException;
}
