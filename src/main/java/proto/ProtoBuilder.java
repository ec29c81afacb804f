package proto;

/** Builder base (ie.MessageBuilder) under the name that the proto.library builders extend. */
public abstract class ProtoBuilder<M extends LiteMessage, B extends ProtoBuilder<M, B>> extends ie.MessageBuilder<M, B> {
}
