/*
 * Holds one message with three text fields, an enum mode, a text code and an int32 priority, and
 * converts it to and from the wire format. The reading constructor fills fields tag by tag and
 * sets a presence bit in bitField0 for each field it reads. writeTo and getSerializedSize emit
 * only fields whose bit is set, in ascending field number. Text fields switch lazily between
 * forms: the byte helpers store the encoded bytes for the size and write passes, and the getters
 * store a decoded String back. Whichever of writeTo or getSerializedSize runs first caches the
 * total size in memoizedSize.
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

import proto.library.BookshelfProto;
import proto.library.ChapterBuilder;
import proto.library.ChapterParser;

public final class Item extends BaseMessage {

    /**
     * Item.PARSER is also the parser ItemList uses for each nested field-5 entry.
     */
    public static MessageParser<Item> PARSER = new ChapterParser();

    /**
     * Built with the no-init constructor, so its fields stay null until the static block below
     * calls initFields.
     */
    public static final Item DEFAULT_INSTANCE = new Item(true);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Leaves every field at its Java default, so the text getters would throw NullPointerException
     * until initFields has run.
     */
    public Item(boolean noInit) {
    }

    // String fields hold either a String or its encoded ByteString form.
    public int bitField0;
    public Object code;
    /**
     * Written as int32 under field 6 only when bit 32 is set; a negative value takes a ten-byte
     * varint plus one tag byte.
     */
    public int priority;
    public Object subtitle;
    public Object note;
    /**
     * Stays ORGANIZED_REMOTE from initFields unless input holds a number that Mode.forNumber maps
     * to a constant.
     */
    public Mode mode;
    public Object title;

    /**
     * Each has method tests one presence bit of bitField0: 1 title, 2 subtitle, 4 note, 8 mode, 16
     * code, 32 priority.
     */
    public boolean hasTitle() {
        return (bitField0 & 1) == 1;
    }

    /**
     * When the stored form is ByteString, the decoded String replaces it only if isValidUtf8()
     * accepts the bytes, so the next call skips decoding; otherwise every call decodes again.
     */
    public String getTitle() {
        final Object ref = title;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            // Checking validity after decoding keeps invalid input in its byte form, so
            // getTitleBytes later returns the bytes that were read rather than a re-encoding of
            // replacement characters.
            if (bs.isValidUtf8()) {
                title = s;
            }
            return s;
        }
    }

    /**
     * Returns 0 when field 6 was absent; bit 32 of bitField0 tells an explicit 0 apart from a
     * missing one.
     */
    public int getPriority() {
        return priority;
    }

    public boolean hasSubtitle() {
        return (bitField0 & 2) == 2;
    }

    public boolean hasMode() {
        return (bitField0 & 8) == 8;
    }

    public boolean hasNote() {
        return (bitField0 & 4) == 4;
    }

    public String getSubtitle() {
        final Object ref = subtitle;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                subtitle = s;
            }
            return s;
        }
    }

    public String getNote() {
        final Object ref = note;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                note = s;
            }
            return s;
        }
    }

    /**
     * Sets defaults without touching bitField0, so defaults such as code "1" or mode
     * ORGANIZED_REMOTE count as absent and are not serialized.
     */
    public final void initFields() {
        title = "";
        subtitle = "";
        note = "";
        mode = Mode.ORGANIZED_REMOTE;
        code = "1";
        priority = 0;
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
        // When no size is cached, the size pass runs first and also turns each present String
        // field into its ByteString, so the writes below reuse those bytes.
        int memoized = memoizedSize;
        if (memoizedSize == -1) {
            memoized = 0;
            if ((bitField0 & 1) == 1) {
                memoized += CodedOutputStream.computeBytesSize(1, getTitleBytes());
            }

            if ((bitField0 & 2) == 2) {
                memoized += CodedOutputStream.computeBytesSize(2, getSubtitleBytes());
            }

            if ((bitField0 & 4) == 4) {
                memoized += CodedOutputStream.computeBytesSize(3, getNoteBytes());
            }

            if ((bitField0 & 8) == 8) {
                memoized += CodedOutputStream.computeEnumSize(4, mode.number);
            }

            if ((bitField0 & 16) == 16) {
                memoized += CodedOutputStream.computeBytesSize(5, getCodeBytes());
            }

            if ((bitField0 & 32) == 32) {
                memoized += CodedOutputStream.computeInt32Size(6, priority);
            }

            memoizedSize = memoized;
        }

        // Write order matches the size pass. Example: a present title "abc" writes tag byte 10,
        // length byte 3, then the three bytes.
        if ((bitField0 & 1) == 1) {
            output.writeBytes(1, getTitleBytes());
        }

        if ((bitField0 & 2) == 2) {
            output.writeBytes(2, getSubtitleBytes());
        }

        if ((bitField0 & 4) == 4) {
            output.writeBytes(3, getNoteBytes());
        }

        if ((bitField0 & 8) == 8) {
            output.writeEnum(4, mode.number);
        }

        if ((bitField0 & 16) == 16) {
            output.writeBytes(5, getCodeBytes());
        }

        if ((bitField0 & 32) == 32) {
            output.writeInt32(6, priority);
        }
    }

    public static ChapterBuilder newBuilder() {
        return ChapterBuilder.create();
    }

    /**
     * Encodes once and swaps the String for its ByteString form, so size and write both reuse the
     * same bytes.
     */
    private ByteString getTitleBytes() {
        final Object ref = title;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            title = bs;
            return bs;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getSubtitleBytes() {
        final Object ref = subtitle;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            subtitle = bs;
            return bs;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getNoteBytes() {
        final Object ref = note;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            note = bs;
            return bs;
        } else {
            return (ByteString) ref;
        }
    }

    private ByteString getCodeBytes() {
        final Object ref = code;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            code = bs;
            return bs;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Starts from defaults and reads tags until tag 0 ends the loop or skipField returns false.
     * Each tag is the field number shifted left three bits plus the wire type: 10 is field 1
     * length-delimited, 32 is field 4 varint, 48 is field 6 varint. A field that appears twice
     * keeps its last value.
     */
    public Item(
            final MessageReader input,
            final ExtensionRegistryLite extensionRegistry,
            final BookshelfProto bookshelfProto) throws InputParseException {
        initFields();
        boolean done = false;
        while (!done) {
            try {
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    // Unknown tags are skipped; a false return from skipField stops parsing and
                    // keeps the fields read so far.
                    default: {
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        bitField0 |= 1;
                        // Text is kept as raw bytes; UTF-8 is checked only when a getter decodes
                        // it.
                        title = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField0 |= 2;
                        subtitle = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField0 |= 4;
                        note = input.readBytes();
                        break;
                    }
                    case 32: {
                        // A number with no Mode constant is dropped: neither the value nor bit 8
                        // is stored, so mode keeps its default or an earlier valid value.
                        Mode value = Mode.forNumber(input.readInt32());
                        if (value != null) {
                            bitField0 |= 8;
                            mode = value;
                        }
                        break;
                    }
                    case 42: {
                        bitField0 |= 16;
                        code = input.readBytes();
                        break;
                    }
                    case 48: {
                        bitField0 |= 32;
                        priority = input.readInt32();
                        break;
                    }
                }
            } catch (InputParseException exp) {
                throw exp;
            } catch (IOException e) {

                // Any other IOException becomes an InputParseException that carries only its
                // message, not the exception itself.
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

        // Example: with title "abc" and priority 7 present, the size is (1 + 1 + 3) + (1 + 1) = 7
        // bytes.
        int memoized = 0;
        if ((bitField0 & 1) == 1) {
            memoized += CodedOutputStream.computeBytesSize(1, getTitleBytes());
        }

        if ((bitField0 & 2) == 2) {
            memoized += CodedOutputStream.computeBytesSize(2, getSubtitleBytes());
        }

        if ((bitField0 & 4) == 4) {
            memoized += CodedOutputStream.computeBytesSize(3, getNoteBytes());
        }

        if ((bitField0 & 8) == 8) {
            memoized += CodedOutputStream.computeEnumSize(4, mode.number);
        }

        if ((bitField0 & 16) == 16) {
            memoized += CodedOutputStream.computeBytesSize(5, getCodeBytes());
        }

        if ((bitField0 & 32) == 32) {
            memoized += CodedOutputStream.computeInt32Size(6, priority);
        }

        memoizedSize = memoized;
        return memoized;
    }

    /**
     * Sets none of the message fields and does not call initFields; it only passes the builder to
     * BaseMessage.
     */
    public Item(final MessageBuilder builder, final BookshelfProto bookshelfProto) {
        super(builder);
    }
}
