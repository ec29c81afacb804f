/*
 * Reads protobuf wire data from either a byte array or a stream, and exactly one of the two is set
 * by the newInstance methods. Every byte taken is counted in consumed. readMessage sets limit to
 * the end of an embedded message, runs that message's parser, checks that the parser stopped
 * exactly there, then restores the outer limit. readTag returns 0 once the input or the current
 * limit is used up, and parsers use that 0 to stop their field loop.
 */
package ie;

import java.io.IOException;
import java.io.InputStream;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;

import app.codec.stream.InputParseException;

/**
 * Reads the protobuf wire format (tags, varints, fixed and length-delimited fields) from a stream.
 * Every reader is made as its proto.ProtoReader form, which the proto.ProtoParser classes take.
 */
public class MessageReader {
    /**
     * A wire type is the low three bits of a tag, and skipField switches on tag & 7.
     */
    private static final int WIRETYPE_VARINT = 0;
    private static final int WIRETYPE_FIXED64 = 1;
    private static final int WIRETYPE_LENGTH_DELIMITED = 2;
    private static final int WIRETYPE_START_GROUP = 3;
    private static final int WIRETYPE_END_GROUP = 4;
    private static final int WIRETYPE_FIXED32 = 5;
    /**
     * readMessage refuses to go deeper than this many nested embedded messages.
     */
    private static final int RECURSION_LIMIT = 100;

    private final InputStream in;
    private final byte[] array;
    private int arrayPos;
    private final int arrayEnd;
    /** Bytes read so far, and the end of the innermost embedded message (-1: none). */
    private long consumed;
    private long limit = -1;
    private int lastTag;
    private int recursionDepth;

    /**
     * In stream mode the array is null and length is 0, so arrayEnd is never used.
     */
    protected MessageReader(InputStream in, byte[] array, int offset, int length) {
        this.in = in;
        this.array = array;
        this.arrayPos = offset;
        this.arrayEnd = offset + length;
    }

    public static MessageReader newInstance(InputStream stream) {
        return new proto.ProtoReader(stream, null, 0, 0);
    }

    public static MessageReader newInstance(byte[] bytes) {
        return new proto.ProtoReader(null, bytes, 0, bytes.length);
    }

    /**
     * The limit is checked first, so an embedded message ends at its own bounds even when more
     * input follows it.
     */
    private boolean atEnd() throws IOException {
        if (limit >= 0 && consumed >= limit) {
            return true;
        }
        if (array != null) {
            return arrayPos >= arrayEnd;
        }
        if (!in.markSupported()) {
            // Without mark support, a byte is read ahead and held in peeked, so readRawByte hands
            // it out next instead of losing it.
            return peekByte() < 0;
        }
        in.mark(1);
        int b = in.read();
        in.reset();
        return b < 0;
    }

    /**
     * -2 means no byte is held; -1 cannot mean that, because it is what read() returns at the end
     * of the stream.
     */
    private int peeked = -2;

    private int peekByte() throws IOException {
        if (peeked == -2) {
            peeked = in.read();
        }
        return peeked;
    }

    public byte readRawByte() throws IOException {
        if (limit >= 0 && consumed >= limit) {
            throw InputParseException.truncatedInputException();
        }
        int b;
        if (array != null) {
            if (arrayPos >= arrayEnd) {
                throw InputParseException.truncatedInputException();
            }
            // Masking with 0xFF keeps bytes of 0x80 and above from turning negative and looking
            // like the end of the stream.
            b = array[arrayPos++] & 0xFF;
        } else if (peeked != -2) {
            b = peeked;
            peeked = -2;
        } else {
            b = in.read();
        }
        if (b < 0) {
            throw InputParseException.truncatedInputException();
        }
        // consumed counts bytes from either source, and atEnd, readRawBytes and readMessage
        // compare their limits against it.
        consumed++;
        return (byte) b;
    }

    private byte[] readRawBytes(int size) throws IOException {
        if (size < 0) {
            throw InputParseException.negativeSizeException();
        }
        // The whole size is checked against the limit before the buffer is allocated.
        if (limit >= 0 && consumed + size > limit) {
            throw InputParseException.truncatedInputException();
        }
        byte[] result = new byte[size];
        for (int i = 0; i < size; i++) {
            result[i] = readRawByte();
        }
        return result;
    }

    /**
     * Each byte adds 7 bits, lowest group first, while its high bit says more bytes follow: 0xAC
     * 0x02 gives 0x2C | (0x02 << 7) = 300. The shifts 0, 7, …, 63 allow ten bytes, and an eleventh
     * continuation byte is malformed.
     */
    private long readRawVarint64() throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
        }
        throw InputParseException.malformedVarintException();
    }

    private int readRawVarint32() throws IOException {
        // The cast keeps the low 32 bits, so a negative int32 written as a ten-byte varint reads
        // back as the same value.
        return (int) readRawVarint64();
    }

    /** Reads a field tag; 0 at the end of the input or of the current embedded message. */
    public int readTag() throws IOException {
        if (atEnd()) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        // The field number is tag >>> 3: tag 0x12 is field 2, wire type 2. Field number 0 is
        // invalid.
        if ((lastTag >>> 3) == 0) {
            throw new InputParseException("Protocol message contained an invalid tag (zero).");
        }
        return lastTag;
    }

    /** Skips the field of the given tag; false when the tag ends a group. */
    public boolean skipField(int tag) throws IOException {
        switch (tag & 7) {
            case WIRETYPE_VARINT:
                readRawVarint64();
                return true;
            case WIRETYPE_FIXED64:
                readRawBytes(8);
                return true;
            case WIRETYPE_LENGTH_DELIMITED:
                readRawBytes(readRawVarint32());
                return true;
            case WIRETYPE_START_GROUP:
                skipMessage();
                // For start group 43 (field 5, type 3) the end tag is 44. skipMessage stops on the
                // end tag with lastTag holding it, because skipField returns false for it.
                int endTag = ((tag >>> 3) << 3) | WIRETYPE_END_GROUP;
                if (lastTag != endTag) {
                    throw new InputParseException("Protocol message end-group tag did not match expected tag.");
                }
                return true;
            case WIRETYPE_END_GROUP:
                return false;
            case WIRETYPE_FIXED32:
                readRawBytes(4);
                return true;
            default:
                throw new InputParseException("Protocol message tag had invalid wire type.");
        }
    }

    private void skipMessage() throws IOException {
        while (true) {
            int tag = readTag();
            if (tag == 0 || !skipField(tag)) {
                return;
            }
        }
    }

    /** Reads a length-delimited bytes (or string) field. */
    public ByteString readBytes() throws IOException {
        int size = readRawVarint32();
        // A size of 0 reads no bytes and returns the shared empty value.
        return size == 0 ? ByteString.EMPTY : ByteString.copyFrom(readRawBytes(size));
    }

    /** Reads an int32 (or enum) field. */
    public int readInt32() throws IOException {
        return readRawVarint32();
    }

    /** Reads an int64 field. */
    public long readInt64() throws IOException {
        return readRawVarint64();
    }

    /** Reads a bool field. */
    public boolean readBool() throws IOException {
        // Any nonzero varint reads as true.
        return readRawVarint64() != 0;
    }

    /** Reads an embedded message with the given parser. */
    public <T> T readMessage(MessageParser<T> parser, ExtensionRegistryLite extensionRegistry) throws IOException {
        int length = readRawVarint32();
        if (length < 0) {
            throw InputParseException.negativeSizeException();
        }
        if (recursionDepth >= RECURSION_LIMIT) {
            throw new InputParseException("Protocol message had too many levels of nesting.");
        }
        // The new limit is an absolute count of consumed bytes, and it must fit inside the
        // enclosing message's limit.
        long newLimit = consumed + length;
        if (limit >= 0 && newLimit > limit) {
            throw InputParseException.truncatedInputException();
        }
        long oldLimit = limit;
        limit = newLimit;
        recursionDepth++;
        T result = parser.parsePartialFrom(this, extensionRegistry);
        // The parser must end on the 0 that readTag returns at the limit. Ending on an end-group
        // tag leaves lastTag nonzero.
        if (lastTag != 0) {
            throw new InputParseException("Protocol message end-group tag did not match expected tag.");
        }
        recursionDepth--;
        // This requires the parser to have read exactly length bytes.
        if (consumed != newLimit) {
            throw InputParseException.truncatedInputException();
        }
        // Restoring the outer limit lets the enclosing parser go on reading its remaining fields.
        limit = oldLimit;
        return result;
    }
}
