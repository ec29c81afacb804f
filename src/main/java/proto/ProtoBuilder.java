package proto;

/** Builder base (ie.h_2) under the name that the proto.library builders extend. */
public abstract class ProtoBuilder<M extends LiteMessage, B extends ProtoBuilder<M, B>> extends ie.h_2<M, B> {
}
