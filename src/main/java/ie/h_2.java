package ie;

import proto.LiteMessage;
import proto.LiteMessageBuilder;

/** Base of the builders of message type M; B is the builder's own type. */
public abstract class h_2<M extends LiteMessage, B extends h_2<M, B>> extends LiteMessageBuilder {
}
