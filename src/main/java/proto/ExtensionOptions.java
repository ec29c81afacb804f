package proto;

/** The extension registry (ie.g_2) under the name that the proto.ProtoParser classes take. */
public final class ExtensionOptions extends ie.g_2 {
}
