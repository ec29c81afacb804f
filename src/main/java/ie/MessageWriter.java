package ie;

import java.io.IOException;
import java.io.OutputStream;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

import proto.LiteMessage;

/** Writes the protobuf wire format, to a byte array or a stream, and computes field sizes. */
public final class MessageWriter {
    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;

    private final OutputStream out;
    private final byte[] buffer;
    private final int limit;
    private int position;

    private MessageWriter(OutputStream out, byte[] buffer) {
        this.out = out;
        this.buffer = buffer;
        this.limit = buffer.length;
    }

    public static MessageWriter newInstance(byte[] target) {
        return new MessageWriter(null, target);
    }

    public static MessageWriter newInstance(OutputStream stream) {
        return new MessageWriter(stream, new byte[4096]);
    }

    /** Flushes what is buffered to the stream. */
    public void flush() throws IOException {
        if (out != null) {
            out.write(buffer, 0, position);
            position = 0;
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

    private void writeRawByte(int value) throws IOException {
        if (position == limit) {
            if (out == null) {
                throw new IOException("CodedOutputStream was writing to a flat byte array and ran out of space.");
            }
            out.write(buffer, 0, position);
            position = 0;
        }
        buffer[position++] = (byte) value;
    }

    private void writeRawBytes(byte[] value) throws IOException {
        for (byte b : value) {
            writeRawByte(b);
        }
    }

    private void writeRawVarint32(int value) throws IOException {
        while ((value & ~0x7F) != 0) {
            writeRawByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        writeRawByte(value);
    }

    private void writeRawVarint64(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            writeRawByte((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        writeRawByte((int) value);
    }

    private void writeTag(int fieldNumber, int wireType) throws IOException {
        writeRawVarint32((fieldNumber << 3) | wireType);
    }

    private void writeInt32NoTag(int value) throws IOException {
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            writeRawVarint64(value);
        }
    }

    /** Writes an int32 field. */
    public void writeInt32(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeInt32NoTag(value);
    }

    /** Writes an enum field. */
    public void writeEnum(int fieldNumber, int value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeInt32NoTag(value);
    }

    /** Writes an int64 field. */
    public void writeInt64(int fieldNumber, long value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeRawVarint64(value);
    }

    /** Writes a bool field. */
    public void writeBool(int fieldNumber, boolean value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_VARINT);
        writeRawByte(value ? 1 : 0);
    }

    /** Writes a bytes field. */
    public void writeBytes(int fieldNumber, ByteString value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint32(value.size());
        writeRawBytes(value.toByteArray());
    }

    /** Writes an embedded message field. */
    public void writeMessage(int fieldNumber, LiteMessage value) throws IOException {
        writeTag(fieldNumber, WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint32(value.getSerializedSize());
        value.writeTo(this);
    }
}
