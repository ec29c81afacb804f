/*
 * Abstract Serializable base for lite messages; both constructors only run the implicit superclass
 * constructor.
 */
package app.codec.stream;

import proto.LiteMessage;
import proto.LiteMessageBuilder;

import java.io.Serializable;

public abstract class BaseMessage extends LiteMessage implements Serializable {
    public BaseMessage() {
    }

    public BaseMessage(LiteMessageBuilder builder) {
    }
}
