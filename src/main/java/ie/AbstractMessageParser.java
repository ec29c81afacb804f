package ie;

import java.io.IOException;
import java.io.InputStream;

import com.google.protobuf.ExtensionRegistryLite;

import app.codec.stream.InputParseException;
import proto.LiteMessage;

/** Base parser: reads a whole message from a stream and checks that it is initialised. */
public abstract class AbstractMessageParser<T> implements MessageParser<T> {

    /** Parses a message from the whole stream. */
    public T parseFrom(InputStream stream) throws InputParseException {
        MessageReader input = MessageReader.newInstance(stream);
        T message;
        try {
            message = parsePartialFrom(input, ExtensionRegistryLite.getEmptyRegistry());
        } catch (InputParseException e) {
            throw e;
        } catch (IOException e) {
            throw new InputParseException(e.getMessage());
        }
        if (message instanceof LiteMessage && !((LiteMessage) message).isInitialized()) {
            throw MessageExceptions.newUninitializedMessageException((LiteMessage) message).toParseException();
        }
        return message;
    }
}
