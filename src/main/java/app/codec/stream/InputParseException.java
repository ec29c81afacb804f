/*
 * Checked exception for failed message parsing that carries a fixed description; static factories
 * build instances with set texts for input ending in the middle of a field, an embedded string or
 * message with a negative size, and a malformed varint.
 */
package app.codec.stream;

import proto.LiteMessage;

import java.io.IOException;

/* Thrown when parsing an invalid proto buffer. */
public class InputParseException extends IOException {
    public InputParseException(String description) {
        super(description);
    }

    /**
     * Each call builds a new instance, so its stack trace is captured at the point where the
     * factory was called.
     */
    public static InputParseException truncatedInputException() {
        return new InputParseException(
                "While parsing a protocol message, the input ended unexpectedly "
                        + "in the middle of a field.  This could mean either than the "
                        + "input has been truncated or that an embedded message "
                        + "misreported its own length.");
    }

    public static InputParseException negativeSizeException() {
        return new InputParseException(
                "CodedInputStream encountered an embedded string or message "
                        + "which claimed to have negative size.");
    }

    public static InputParseException malformedVarintException() {
        return new InputParseException(
                "CodedInputStream encountered a malformed varint.");
    }

    /**
     * Returns this same instance and keeps nothing from the argument, so a caller can write throw
     * e.withUnfinishedMessage(m) and still throw the original exception.
     */
    public InputParseException withUnfinishedMessage(LiteMessage unfinishedMessage) {
        return this;
    }
}
