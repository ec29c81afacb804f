package ie;

import proto.LiteMessage;
import proto.LiteMessageBuilder;

/** Base of the builders of message type M; B is the builder's own type. */
public abstract class MessageBuilder<M extends LiteMessage, B extends MessageBuilder<M, B>> extends LiteMessageBuilder {
}
