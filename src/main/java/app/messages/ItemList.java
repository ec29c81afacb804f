/*
 * Holds a list message with a title, a description, an enum mode, an enabled flag and a repeated
 * list of Item messages, and converts it to and from the wire format. The reading constructor sets
 * a presence bit for each scalar field it reads and parses nested items with Item.PARSER into a
 * list that becomes unmodifiable once parsing ends. writeTo and getSerializedSize emit the present
 * scalar fields in field order, then every item under field 5. Whichever of them runs first caches
 * the total in memoizedSize. Text fields switch between String and ByteString the same way Item's
 * do.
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
import java.util.Collections;

import app.codec.stream.BaseMessage;
import app.codec.stream.InputParseException;

import proto.library.BookBuilder;
import proto.library.BookParser;
import proto.library.BookshelfProto;

public final class ItemList extends BaseMessage {

    public static MessageParser<ItemList> PARSER = new BookParser();

    /**
     * Built with the no-init constructor, so items and the text fields are null until the static
     * block calls initFields.
     */
    public static final ItemList DEFAULT_INSTANCE = new ItemList(true);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    public ItemList(boolean noInit) {
    }

    // String fields hold either a String or its encoded ByteString form.
    public int bitField0;
    public Object description;
    /**
     * Has no presence bit: an empty list writes nothing, and each element is written as its own
     * field-5 entry. After parsing it holds either the empty list from initFields or an
     * unmodifiable list, so neither can be appended to.
     */
    public java.util.List<Item> items;
    public boolean enabled;
    public Mode mode;
    public Object title;

    /**
     * Presence bits in bitField0: 1 title, 2 description, 4 mode, 8 enabled.
     */
    public boolean hasTitle() {
        return (bitField0 & 1) == 1;
    }

    /**
     * Returns false when field 4 was absent; bit 8 tells an explicit false apart from a missing
     * one.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public boolean hasEnabled() {
        return (bitField0 & 8) == 8;
    }

    /**
     * Caches the decoded String only when isValidUtf8() accepts the bytes, so invalid input keeps
     * its byte form for writing.
     */
    public String getDescription() {
        final Object ref = description;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                description = s;
            }
            return s;
        }
    }

    public boolean hasDescription() {
        return (bitField0 & 2) == 2;
    }

    public boolean hasMode() {
        return (bitField0 & 4) == 4;
    }

    public String getTitle() {
        final Object ref = title;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            final ByteString bs = (ByteString) ref;
            final String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                title = s;
            }
            return s;
        }
    }

    public final void initFields() {
        title = "";
        description = "";
        mode = Mode.ORGANIZED_REMOTE;
        enabled = false;
        // Parsing puts a new ArrayList in place of this empty list on the first item instead of
        // adding to it.
        items = Collections.emptyList();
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
        // When no size is cached, the size pass runs first and leaves present text fields in
        // ByteString form for the writes below.
        int memoized = memoizedSize;
        if (memoizedSize == -1) {
            memoized = 0;
            if ((bitField0 & 1) == 1) {
                memoized += CodedOutputStream.computeBytesSize(1, getTitleBytes());
            }

            if ((bitField0 & 2) == 2) {
                memoized += CodedOutputStream.computeBytesSize(2, getDescriptionBytes());
            }

            if ((bitField0 & 4) == 4) {
                memoized += CodedOutputStream.computeEnumSize(3, mode.number);
            }

            // Field 4 has a one-byte tag, so a present flag adds 2 bytes.
            if ((bitField0 & 8) == 8) {
                // boolean size is always 1
                memoized += CodedOutputStream.computeTagSize(4) + 1;
            }

            // Each item adds its own field-5 size; an empty list adds 0.
            for (int i = 0; i < items.size(); i++) {
                memoized += MessageWriter
                        .computeMessageSize(5, items.get(i));
            }

            memoizedSize = memoized;
        }

        if ((bitField0 & 1) == 1) {
            output.writeBytes(1, getTitleBytes());
        }

        if ((bitField0 & 2) == 2) {
            output.writeBytes(2, getDescriptionBytes());
        }

        if ((bitField0 & 4) == 4) {
            output.writeEnum(3, mode.number);
        }

        if ((bitField0 & 8) == 8) {
            output.writeBool(4, enabled);
        }

        // Items go last, after all present scalar fields, in list order.
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(5, items.get(i));
        }
    }

    public static BookBuilder newBuilder() {
        return BookBuilder.create();
    }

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

    private ByteString getDescriptionBytes() {
        final Object ref = description;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            description = bs;
            return bs;
        } else {
            return (ByteString) ref;
        }
    }

    /**
     * Tags 10 and 18 are length-delimited fields 1 and 2, 24 and 32 are varint fields 3 and 4, and
     * 42 is a length-delimited nested Item under field 5. Reading stops on tag 0 or when skipField
     * returns false.
     */
    public ItemList(
            final MessageReader input,
            final ExtensionRegistryLite extensionRegistry,
            final BookshelfProto bookshelfProto) throws InputParseException {
        initFields();
        int mutableBitField0 = 0;
        try {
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
                        case 10: {
                            bitField0 |= 1;
                            title = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0 |= 2;
                            description = input.readBytes();
                            break;
                        }
                        case 24: {
                            // A number with no Mode constant is dropped, leaving bit 4 unset and
                            // mode at its earlier value.
                            Mode value = Mode.forNumber(input.readInt32());
                            if (value != null) {
                                bitField0 |= 4;
                                mode = value;
                            }
                            break;
                        }
                        case 32: {
                            bitField0 |= 8;
                            enabled = input.readBool();
                            break;
                        }
                        case 42: {
                            // Bit 16 of the local mutableBitField0, not bitField0, records that
                            // items already holds a fresh ArrayList, so later field-5 entries
                            // append to it instead of replacing it.
                            if ((mutableBitField0 & 16) != 16) {
                                items = new java.util.ArrayList<Item>();
                                mutableBitField0 |= 16;
                            }
                            // Nested items are parsed with the same extension registry and kept in
                            // the order they arrive.
                            items.add(input.readMessage(
                                    Item.PARSER,
                                    extensionRegistry));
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
        } finally {
            // The finally block also runs when parsing throws; if no item was read, items stays
            // the empty list from initFields.
            if ((mutableBitField0 & 16) == 16) {
                items = Collections.unmodifiableList(items);
            }
        }
    }

    /**
     * -1 means not yet computed; nothing here resets it, so fields and items must not change after
     * the first size computation or write.
     */
    public int memoizedSize = -1;

    @Override
    public int getSerializedSize() {
        final int size = memoizedSize;
        if (size != -1) {
            return size;
        }

        // Example: title "ab" and enabled present with no items gives (1 + 1 + 2) + 2 = 6 bytes.
        int memoized = 0;
        if ((bitField0 & 1) == 1) {
            memoized += CodedOutputStream.computeBytesSize(1, getTitleBytes());
        }

        if ((bitField0 & 2) == 2) {
            memoized += CodedOutputStream.computeBytesSize(2, getDescriptionBytes());
        }

        if ((bitField0 & 4) == 4) {
            memoized += CodedOutputStream.computeEnumSize(3, mode.number);
        }

        if ((bitField0 & 8) == 8) {
            // boolean size is always 1
            memoized += CodedOutputStream.computeTagSize(4) + 1;
        }

        for (int i = 0; i < items.size(); i++) {
            memoized += MessageWriter
                    .computeMessageSize(5, items.get(i));
        }

        memoizedSize = memoized;
        return memoized;
    }

    /**
     * Sets none of the message fields and does not call initFields; it only passes the builder to
     * BaseMessage.
     */
    public ItemList(final MessageBuilder builder, final BookshelfProto bookshelfProto) {
        super(builder);
    }
}
