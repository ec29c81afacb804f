package ie;

import app.codec.stream.MissingFieldsException;
import proto.LiteMessage;

/** Helpers shared by the message classes. */
public final class a_2 {
    private a_2() {
    }

    /** The unchecked exception for a built message that lacks required fields. */
    public static MissingFieldsException b(LiteMessage message) {
        return new MissingFieldsException(message);
    }
}
