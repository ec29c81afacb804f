/*
 * Holds one record of eleven optional text and number fields and converts it to and from the
 * protocol buffer wire format; Bundle2 reads and writes it as field 6. The MessageReader
 * constructor starts from initFields defaults, fills fields by tag and marks each one seen in
 * bitField0, reading field 11 as a 64-bit varint byte by byte. getSerializedSize caches the total
 * size and turns String text into ByteString. writeTo calls it first, then emits each field whose
 * bit is set, and getKey turns key back into a String.
 */
package app.purchase;

import app.codec.stream.BaseMessage;
import app.codec.stream.InputParseException;
import app.novel.NovelBase;
import app.novel.ZoneInfoParser;

import ie.MessageReader;
import com.google.protobuf.ExtensionRegistryLite;
import ie.MessageWriter;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import ie.MessageParser;

import java.io.IOException;

public final class Detail extends BaseMessage {
    /**
     * Presence bits in field order: 0x1 key (field 2), 0x2 label, 0x4 unit, 0x8 count, 0x10
     * offset, 0x20 comment, 0x40 limit, 0x80 minVersion, 0x100 maxVersion, 0x200 timestamp (field
     * 11), 0x400 flags (field 12); only fields with a set bit are sized and written.
     */
    public int bitField0;
    /**
     * String fields hold either a String or a ByteString. Writing converts a String to bytes
     * and stores the result back, and getKey converts it the other way.
     */
    public Object key;
    public Object label;
    public Object unit;
    public int count;
    public int offset;
    public Object comment;
    public int limit;
    public Object minVersion;
    public Object maxVersion;
    /**
     * Sized and written as a 64-bit varint, so a negative value takes 10 bytes after its tag.
     */
    public long timestamp;
    public int flags;
    /**
     * -1 until isInitialized first runs, then 1.
     */
    public byte memoizedIsInitialized;
    public int memoizedSerializedSize;
    public static MessageParser<Detail> PARSER;
    public static final Detail DEFAULT_INSTANCE;

    static {
        // PARSER is set before DEFAULT_INSTANCE, which takes its values from initFields instead of
        // from parsing.
        PARSER = new ZoneInfoParser();
        DEFAULT_INSTANCE = new Detail(true);
        DEFAULT_INSTANCE.initFields();
    }
    
    /**
     * Only marks the caches as unset; fields stay at Java defaults (null, 0) until initFields
     * runs.
     */
    public Detail(boolean  noInit) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
    }
    
    /**
     * Reads tags until tag 0 or a field skipField refuses, starting from initFields defaults;
     * there is no repeated field, so a repeated tag overwrites the earlier value.
     */
    public Detail(final MessageReader input, final ExtensionRegistryLite  extensionRegistry, final NovelBase  classMap) throws InputParseException {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.initFields();
        boolean done = false;
        parsing:
        while (!done) {
            try {
                // A tag is field number times 8 plus wire type: 18 is field 2 length-delimited, 40
                // is field 5 varint, 88 is field 11 varint.
                final int tag = input.readTag();
                switch (tag) {
                    case 0: {
                        done = true;
                        continue;
                    }
                    default: {
                        // Unknown tags are skipped; a false result from skipField ends parsing as
                        // tag 0 does.
                        if (input.skipField(tag)) {
                            continue;
                        }
                        done = true;
                        continue;
                    }
                    case 18: {
                        this.bitField0 |= 0x1;
                        this.key = input.readBytes();
                        continue;
                    }
                    case 26: {
                        this.bitField0 |= 0x2;
                        this.label = input.readBytes();
                        continue;
                    }
                    case 34: {
                        this.bitField0 |= 0x4;
                        this.unit = input.readBytes();
                        continue;
                    }
                    case 40: {
                        this.bitField0 |= 0x8;
                        this.count = input.readInt32();
                        continue;
                    }
                    case 48: {
                        this.bitField0 |= 0x10;
                        this.offset = input.readInt32();
                        continue;
                    }
                    case 58: {
                        this.bitField0 |= 0x20;
                        this.comment = input.readBytes();
                        continue;
                    }
                    case 64: {
                        this.bitField0 |= 0x40;
                        this.limit = input.readInt32();
                        continue;
                    }
                    case 74: {
                        this.bitField0 |= 0x80;
                        this.minVersion = input.readBytes();
                        continue;
                    }
                    case 82: {
                        this.bitField0 |= 0x100;
                        this.maxVersion = input.readBytes();
                        continue;
                    }
                    case 88: {
                        this.bitField0 |= 0x200;
                        // 64-bit varint, read byte by byte
                        long value = 0L;
                        // At most ten bytes are read, at shifts 0, 7, ... 63, which covers all 64
                        // bits.
                        for (int shift = 0; shift < 64; shift += 7) {
                            final byte b = input.readRawByte();
                            // The low seven bits of each byte go in at the current shift: for
                            // bytes 0xAC then 0x02 the first adds 44 and the second adds 2 << 7 =
                            // 256, giving 300.
                            value |= (long) (b & 0x7F) << shift;
                            // A clear top bit marks the last byte of the varint.
                            if ((b & 0x80) == 0) {
                                this.timestamp = value;
                                // The label makes this continue the outer tag loop; a plain
                                // continue would only advance the byte loop.
                                continue parsing;
                            }
                        }
                        // Reached only when ten bytes in a row all had the top bit set.
                        throw InputParseException.malformedVarintException();
                    }
                    case 96: {
                        this.bitField0 |= 0x400;
                        this.flags = input.readInt32();
                        continue;
                    }
                }
            }
            catch (InputParseException e) {
                throw e;
            }
            catch (IOException e2) {
                // Other I/O failures become InputParseException carrying only the message text.
                throw new InputParseException(e2.getMessage());
            }
        }
    }
    
    /**
     * minVersion and maxVersion default to non-empty text, unlike the other text fields, but
     * bitField0 is left alone, so these defaults are not written unless their bits are set.
     */
    public final void initFields() {
        this.key = "";
        this.label = "";
        this.unit = "";
        this.count = 0;
        this.offset = 0;
        this.comment = "";
        this.limit = 0;
        this.minVersion = "1";
        this.maxVersion = "0";
        this.timestamp = 0L;
        this.flags = 0;
    }
    
    @Override
    public final boolean isInitialized() {
        final byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized != -1) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public void writeTo(final MessageWriter output) throws IOException {
        // The return value is ignored; the call fills the size cache and converts String fields to
        // ByteString before writing starts.
        final int n = this.memoizedSerializedSize;
        if (n == -1) {
            this.getSerializedSize();
        }
        if ((this.bitField0 & 0x1) == 0x1) {
            Object o = this.key;
            ByteString lazyStringValue;
            if (o instanceof String) {
                lazyStringValue = ByteString.copyFromUtf8((String)o);
                this.key = lazyStringValue;
            }
            else {
                lazyStringValue = (ByteString)o;
            }
            // Field numbers here start at 2 and match the tags read by the parsing constructor;
            // key is tag 18 there and field 2 here.
            output.writeBytes(2, lazyStringValue);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            Object o2 = this.label;
            ByteString lazyStringValue2;
            if (o2 instanceof String) {
                lazyStringValue2 = ByteString.copyFromUtf8((String)o2);
                this.label = lazyStringValue2;
            }
            else {
                lazyStringValue2 = (ByteString)o2;
            }
            output.writeBytes(3, lazyStringValue2);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            Object o3 = this.unit;
            ByteString lazyStringValue3;
            if (o3 instanceof String) {
                lazyStringValue3 = ByteString.copyFromUtf8((String)o3);
                this.unit = lazyStringValue3;
            }
            else {
                lazyStringValue3 = (ByteString)o3;
            }
            output.writeBytes(4, lazyStringValue3);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            output.writeInt32(5, this.count);
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            output.writeInt32(6, this.offset);
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            Object o4 = this.comment;
            ByteString lazyStringValue4;
            if (o4 instanceof String) {
                lazyStringValue4 = ByteString.copyFromUtf8((String)o4);
                this.comment = lazyStringValue4;
            }
            else {
                lazyStringValue4 = (ByteString)o4;
            }
            output.writeBytes(7, lazyStringValue4);
        }
        if ((this.bitField0 & 0x40) == 0x40) {
            output.writeInt32(8, this.limit);
        }
        if ((this.bitField0 & 0x80) == 0x80) {
            Object o5 = this.minVersion;
            ByteString lazyStringValue5;
            if (o5 instanceof String) {
                lazyStringValue5 = ByteString.copyFromUtf8((String)o5);
                this.minVersion = lazyStringValue5;
            }
            else {
                lazyStringValue5 = (ByteString)o5;
            }
            output.writeBytes(9, lazyStringValue5);
        }
        if ((this.bitField0 & 0x100) == 0x100) {
            Object o6 = this.maxVersion;
            ByteString lazyStringValue6;
            if (o6 instanceof String) {
                lazyStringValue6 = ByteString.copyFromUtf8((String)o6);
                this.maxVersion = lazyStringValue6;
            }
            else {
                lazyStringValue6 = (ByteString)o6;
            }
            output.writeBytes(10, lazyStringValue6);
        }
        if ((this.bitField0 & 0x200) == 0x200) {
            // The same 64-bit varint form the parser reads byte by byte for tag 88.
            output.writeInt64(11, this.timestamp);
        }
        if ((this.bitField0 & 0x400) == 0x400) {
            output.writeInt32(12, this.flags);
        }
    }
    
    @Override
    public int getSerializedSize() {
        final int memoizedSerializedSize = this.memoizedSerializedSize;
        // A cached size is returned unchanged; nothing in this class sets it back to -1.
        if (memoizedSerializedSize != -1) {
            return memoizedSerializedSize;
        }
        int computeBytesSize = 0;
        if ((this.bitField0 & 0x1) == 0x1) {
            Object o = this.key;
            ByteString lazyStringValue;
            if (o instanceof String) {
                lazyStringValue = ByteString.copyFromUtf8((String)o);
                this.key = lazyStringValue;
            }
            else {
                lazyStringValue = (ByteString)o;
            }
            computeBytesSize = 0 + CodedOutputStream.computeBytesSize(2, lazyStringValue);
        }
        if ((this.bitField0 & 0x2) == 0x2) {
            Object o2 = this.label;
            ByteString lazyStringValue2;
            if (o2 instanceof String) {
                lazyStringValue2 = ByteString.copyFromUtf8((String)o2);
                this.label = lazyStringValue2;
            }
            else {
                lazyStringValue2 = (ByteString)o2;
            }
            computeBytesSize += CodedOutputStream.computeBytesSize(3, lazyStringValue2);
        }
        if ((this.bitField0 & 0x4) == 0x4) {
            Object o3 = this.unit;
            ByteString lazyStringValue3;
            if (o3 instanceof String) {
                lazyStringValue3 = ByteString.copyFromUtf8((String)o3);
                this.unit = lazyStringValue3;
            }
            else {
                lazyStringValue3 = (ByteString)o3;
            }
            computeBytesSize += CodedOutputStream.computeBytesSize(4, lazyStringValue3);
        }
        if ((this.bitField0 & 0x8) == 0x8) {
            computeBytesSize += CodedOutputStream.computeInt32Size(5, this.count);
        }
        if ((this.bitField0 & 0x10) == 0x10) {
            computeBytesSize += CodedOutputStream.computeInt32Size(6, this.offset);
        }
        if ((this.bitField0 & 0x20) == 0x20) {
            Object o4 = this.comment;
            ByteString lazyStringValue4;
            if (o4 instanceof String) {
                lazyStringValue4 = ByteString.copyFromUtf8((String)o4);
                this.comment = lazyStringValue4;
            }
            else {
                lazyStringValue4 = (ByteString)o4;
            }
            computeBytesSize += CodedOutputStream.computeBytesSize(7, lazyStringValue4);
        }
        if ((this.bitField0 & 0x40) == 0x40) {
            computeBytesSize += CodedOutputStream.computeInt32Size(8, this.limit);
        }
        if ((this.bitField0 & 0x80) == 0x80) {
            Object o5 = this.minVersion;
            ByteString lazyStringValue5;
            if (o5 instanceof String) {
                lazyStringValue5 = ByteString.copyFromUtf8((String)o5);
                this.minVersion = lazyStringValue5;
            }
            else {
                lazyStringValue5 = (ByteString)o5;
            }
            computeBytesSize += CodedOutputStream.computeBytesSize(9, lazyStringValue5);
        }
        if ((this.bitField0 & 0x100) == 0x100) {
            Object o6 = this.maxVersion;
            ByteString lazyStringValue6;
            if (o6 instanceof String) {
                lazyStringValue6 = ByteString.copyFromUtf8((String)o6);
                this.maxVersion = lazyStringValue6;
            }
            else {
                lazyStringValue6 = (ByteString)o6;
            }
            computeBytesSize += CodedOutputStream.computeBytesSize(10, lazyStringValue6);
        }
        if ((this.bitField0 & 0x200) == 0x200) {
            final long n = this.timestamp;
            // Picks the varint length by testing high bits, each mask clearing the low 7, 14, 21
            // ... 63 bits. For 300 the first mask leaves bits set but the second does not, so 2
            // bytes plus the 1-byte tag for field 11 gives 3; any negative value reaches the last
            // test and takes 10.
            computeBytesSize += CodedOutputStream.computeTagSize(11) + (((n & 0xFFFFFFFFFFFFFF80L) == 0x0L) ? 1 : (((n & 0xFFFFFFFFFFFFC000L) == 0x0L) ? 2 : (((n & 0xFFFFFFFFFFE00000L) == 0x0L) ? 3 : (((n & 0xFFFFFFFFF0000000L) == 0x0L) ? 4 : (((n & 0xFFFFFFF800000000L) == 0x0L) ? 5 : (((n & 0xFFFFFC0000000000L) == 0x0L) ? 6 : (((n & 0xFFFE000000000000L) == 0x0L) ? 7 : (((n & 0xFF00000000000000L) == 0x0L) ? 8 : (((n & Long.MIN_VALUE) == 0x0L) ? 9 : 10)))))))));
        }
        if ((this.bitField0 & 0x400) == 0x400) {
            computeBytesSize += CodedOutputStream.computeInt32Size(12, this.flags);
        }
        return this.memoizedSerializedSize = computeBytesSize;
    }
    
    /**
     * Returns key as a String, decoding a ByteString as UTF-8 when needed.
     */
    public String getKey() {
        final Object key = this.key;
        if (key instanceof String) {
            return (String)key;
        }
        final ByteString lazyStringValue = (ByteString)key;
        final String stringUtf8 = lazyStringValue.toStringUtf8();
        // The decoded String replaces the bytes only when they are valid UTF-8, so invalid bytes
        // stay as read and are written back unchanged.
        if (lazyStringValue.isValidUtf8()) {
            this.key = stringUtf8;
        }
        return stringUtf8;
    }
}
