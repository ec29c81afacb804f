package ie;

import java.io.IOException;
import java.io.InputStream;

import com.google.protobuf.ExtensionRegistryLite;

import app.codec.stream.InputParseException;
import proto.LiteMessage;

/** Base parser: reads a whole message from a stream and checks that it is initialised. */
public abstract class c_2<T> implements m_2<T> {

    /** Parses a message from the whole stream. */
    public T b(InputStream stream) throws InputParseException {
        e_2 input = e_2.a(stream);
        T message;
        try {
            message = a(input, ExtensionRegistryLite.getEmptyRegistry());
        } catch (InputParseException e) {
            throw e;
        } catch (IOException e) {
            throw new InputParseException(e.getMessage());
        }
        if (message instanceof LiteMessage && !((LiteMessage) message).isInitialized()) {
            throw a_2.b((LiteMessage) message).toParseException();
        }
        return message;
    }
}
