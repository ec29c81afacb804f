/*
 * Unchecked exception whose text is fixed, whatever message is passed; toParseException turns it
 * into a checked InputParseException that carries the same text.
 */
package app.codec.stream;

import proto.LiteMessage;

/* Thrown for a message that's missing required fields. */
public class MissingFieldsException extends RuntimeException {
    public MissingFieldsException(LiteMessage message) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    public InputParseException toParseException() {
        return new InputParseException(getMessage());
    }
}
