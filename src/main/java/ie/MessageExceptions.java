package ie;

import app.codec.stream.MissingFieldsException;
import proto.LiteMessage;

/** Helpers shared by the message classes. */
public final class MessageExceptions {
    private MessageExceptions() {
    }

    /** The unchecked exception for a built message that lacks required fields. */
    public static MissingFieldsException newUninitializedMessageException(LiteMessage message) {
        return new MissingFieldsException(message);
    }
}
