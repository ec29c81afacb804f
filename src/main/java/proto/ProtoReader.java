package proto;

import java.io.InputStream;

/** The coded input (ie.MessageReader) under the name that the proto.ProtoParser classes take. */
public final class ProtoReader extends ie.MessageReader {
    public ProtoReader(InputStream in, byte[] array, int offset, int length) {
        super(in, array, offset, length);
    }
}
