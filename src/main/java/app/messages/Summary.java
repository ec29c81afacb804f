/*
 * Holds a message with width and height integers, two text fields named label and caption, and an
 * enum mode, and converts it to and from the wire format. Parsing reads tags until the loop ends
 * and marks each field it reads in bitField0. writeTo and getSerializedSize emit only marked
 * fields, in field order 1 to 5. Whichever of those two runs first caches the size in memoizedSize
 * and leaves label and caption in ByteString form. getLabel and getCaption then turn them back
 * into Strings on demand.
 */
package app.messages;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import ie.MessageReader;
import ie.MessageWriter;
import com.google.protobuf.ExtensionRegistryLite;
import ie.MessageBuilder;
import ie.MessageParser;

import java.io.IOException;

import app.codec.stream.BaseMessage;
import app.codec.stream.InputParseException;

import proto.library.PageBuilder;
import proto.library.PageParser;
import proto.library.ReadingProto;

public final class Summary extends BaseMessage {

    public static MessageParser<Summary> PARSER = new PageParser();

    /**
     * Built with the no-init constructor, so label, caption and mode are null until the static
     * block calls initFields.
     */
    public static final Summary DEFAULT_INSTANCE = new Summary(true);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    public Summary(boolean noInit) {
    }

    // String fields hold either a String or its encoded ByteString form.
    public int bitField0;
    public int width;
    public Object label;
    public Object caption;
    public Mode mode;
    public int height;

    /**
     * Presence bits in bitField0: 1 width, 2 height, 4 label, 8 caption, 16 mode.
     */
    public boolean hasHeight() {
        return (bitField0 & 2) == 2;
    }

    public boolean hasWidth() {
        return (bitField0 & 1) == 1;
    }

    public boolean hasLabel() {
        return (bitField0 & 4) == 4;
    }

    /**
     * Same lazy decoding as the other string getters: a ByteString form is cached as a String only
     * when isValidUtf8() accepts it.
     */
    public String getLabel() {
        final Object ref = label;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                label = s;
            }
            return s;
        }
    }

    public boolean hasMode() {
        return (bitField0 & 16) == 16;
    }

    /**
     * Returns ORGANIZED_REMOTE when field 5 was absent or held only numbers with no Mode constant.
     */
    public Mode getMode() {
        return mode;
    }

    public boolean hasCaption() {
        return (bitField0 & 8) == 8;
    }

    /**
     * Decodes lazily like getLabel, storing the String only for valid UTF-8.
     */
    public String getCaption() {
        final Object ref = caption;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                caption = s;
            }
            return s;
        }
    }

    /**
     * Sets defaults without touching bitField0, so none of them is serialized unless input marks
     * the field.
     */
    public final void initFields() {
        width = 0;
        height = 0;
        label = "";
        caption = "";
        mode = Mode.ORGANIZED_REMOTE;
    }

    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }

        // No field is required, so the check succeeds and caches 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(final MessageWriter output) throws IOException {
        // When no size is cached, the size pass runs first and turns present text fields into
        // ByteStrings that the writes below reuse.
        int memoized = memoizedSize;
        if (memoizedSize == -1) {
            memoized = 0;
            if ((bitField0 & 1) == 1) {
                // An int32 field costs one tag byte plus its varint: width 300 gives 1 + 2 = 3
                // bytes, and a negative width gives 1 + 10 = 11.
                memoized += CodedOutputStream.computeInt32Size(1, width);
            }

            if ((bitField0 & 2) == 2) {
                memoized += CodedOutputStream.computeInt32Size(2, height);
            }

            if ((bitField0 & 4) == 4) {
                memoized += CodedOutputStream.computeBytesSize(3, getLabelBytes());
            }

            if ((bitField0 & 8) == 8) {
                memoized += CodedOutputStream.computeBytesSize(4, getCaptionBytes());
            }

            if ((bitField0 & 16) == 16) {
                memoized += CodedOutputStream.computeEnumSize(5, mode.number);
            }

            memoizedSize = memoized;
        }

        // Write order matches the size pass, ascending by field number.
        if ((bitField0 & 1) == 1) {
            output.writeInt32(1, width);
        }

        if ((bitField0 & 2) == 2) {
            output.writeInt32(2, height);
        }

        if ((bitField0 & 4) == 4) {
            output.writeBytes(3, getLabelBytes());
        }

        if ((bitField0 & 8) == 8) {
            output.writeBytes(4, getCaptionBytes());
        }

        if ((bitField0 & 16) == 16) {
            output.writeEnum(5, mode.number);
        }
    }

    public static PageBuilder newBuilder() {
        return PageBuilder.create();
    }

    /**
     * After this call label holds ByteString instead of String; getLabel turns it back only if
     * isValidUtf8() accepts the bytes.
     */
    private ByteString getLabelBytes() {
        final Object ref = label;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            label = bs;
            return bs;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Stores the encoding in caption, so the size pass and the write pass use the same bytes.
     */
    private ByteString getCaptionBytes() {
        final Object ref = caption;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            caption = bs;
            return bs;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tags 8 and 16 are varint fields 1 and 2, 26 and 34 are length-delimited fields 3 and 4, and
     * 40 is the varint enum field 5. Reading stops on tag 0 or when skipField returns false, and a
     * repeated field keeps its last value.
     */
    public Summary(
            final MessageReader input,
            final ExtensionRegistryLite extensionRegistry,
            final ReadingProto readingProto) throws InputParseException {
        initFields();
        boolean done = false;
        while (!done) {
            try {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 8: {
                        bitField0 |= 1;
                        width = input.readInt32();
                        break;
                    }
                    case 16: {
                        bitField0 |= 2;
                        height = input.readInt32();
                        break;
                    }
                    case 26: {
                        bitField0 |= 4;
                        // Kept as raw bytes; UTF-8 is checked only when getLabel decodes it.
                        label = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField0 |= 8;
                        caption = input.readBytes();
                        break;
                    }
                    case 40: {
                        // A number with no Mode constant is dropped, leaving bit 16 unset and mode
                        // at its earlier value.
                        Mode value = Mode.forNumber(input.readInt32());
                        if (value != null) {
                            bitField0 |= 16;
                            mode = value;
                        }
                        break;
                    }
                }
            } catch (InputParseException exp) {
                throw exp;
            } catch (IOException e) {

                // Any other IOException becomes an InputParseException that carries only its
                // message.
                throw new InputParseException(e.getMessage());
            }
        }
    }

    /**
     * -1 means not yet computed; nothing here resets it, so fields must not change after the first
     * size computation or write.
     */
    public int memoizedSize = -1;

    @Override
    public int getSerializedSize() {
        final int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Example: width 300 and label "hi" present gives (1 + 2) + (1 + 1 + 2) = 7 bytes.
        int memoized = 0;
        if ((bitField0 & 1) == 1) {
            memoized += CodedOutputStream.computeInt32Size(1, width);
        }

        if ((bitField0 & 2) == 2) {
            memoized += CodedOutputStream.computeInt32Size(2, height);
        }

        if ((bitField0 & 4) == 4) {
            memoized += CodedOutputStream.computeBytesSize(3, getLabelBytes());
        }

        if ((bitField0 & 8) == 8) {
            memoized += CodedOutputStream.computeBytesSize(4, getCaptionBytes());
        }

        if ((bitField0 & 16) == 16) {
            memoized += CodedOutputStream.computeEnumSize(5, mode.number);
        }

        memoizedSize = memoized;
        return memoized;
    }

    /**
     * Sets none of the message fields and does not call initFields; it only passes the builder to
     * BaseMessage.
     */
    public Summary(final MessageBuilder builder, final ReadingProto readingProto) {
        super(builder);
    }
}
