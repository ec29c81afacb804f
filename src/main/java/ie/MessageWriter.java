package ie;

import java.io.IOException;
import java.io.OutputStream;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import proto.LiteMessage;

/** Writes the protobuf wire format, to a byte array or a stream, and computes field sizes. */
public final class MessageWriter {
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    /** protobuf's own writer, which does the wire work; this class adds the embedded messages. */
    private final CodedOutputStream output;
    private final OutputStream out;

    private MessageWriter(CodedOutputStream output, OutputStream out) {
        this.output = output;
        this.out = out;
    }

    public static MessageWriter newInstance(byte[] target) {
        return new MessageWriter(CodedOutputStream.newInstance(target), null);
    }

    public static MessageWriter newInstance(OutputStream stream) {
        return new MessageWriter(CodedOutputStream.newInstance(stream, 4096), stream);
    }

    /** Flushes what is buffered to the stream. */
    public void flush() throws IOException {
        if (out != null) {
            output.flush();
            out.flush();
        }
    }

    // ---- sizes ----

    /** Size of an embedded message field. */
    public static int computeMessageSize(int fieldNumber, LiteMessage value) {
        int size = value.getSerializedSize();
        return CodedOutputStream.computeTagSize(fieldNumber)
                + CodedOutputStream.computeRawVarint32Size(size) + size;
    }

    // ---- writing ----

    /** Writes an int32 field. */
    public void writeInt32(int fieldNumber, int value) throws IOException {
        output.writeInt32(fieldNumber, value);
    }

    /** Writes an enum field. */
    public void writeEnum(int fieldNumber, int value) throws IOException {
        output.writeEnum(fieldNumber, value);
    }

    /** Writes an int64 field. */
    public void writeInt64(int fieldNumber, long value) throws IOException {
        output.writeInt64(fieldNumber, value);
    }

    /** Writes a bool field. */
    public void writeBool(int fieldNumber, boolean value) throws IOException {
        output.writeBool(fieldNumber, value);
    }

    /** Writes a bytes field. */
    public void writeBytes(int fieldNumber, ByteString value) throws IOException {
        output.writeBytes(fieldNumber, value);
    }

    /** Writes an embedded message field. */
    public void writeMessage(int fieldNumber, LiteMessage value) throws IOException {
        output.writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        output.writeRawVarint32(value.getSerializedSize());
        value.writeTo(this);
    }
}
