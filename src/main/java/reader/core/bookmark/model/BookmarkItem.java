/*
 * Holds one bookmark and moves it to and from the wire format. Each string field holds either a
 * String or the ByteString that was read, and the flags bits record which fields were set. writeTo
 * and getSerializedSize cover only flagged fields, in field-number order. The parsing constructor
 * sets a bit for each field it reads. getText and getPositionString decode the bytes only when
 * asked and keep the String when the bytes are valid UTF-8.
 */
package reader.core.bookmark.model;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import ie.MessageReader;
import ie.MessageWriter;
import com.google.protobuf.ExtensionRegistryLite;
import ie.MessageBuilder;
import ie.MessageParser;

import java.io.IOException;

import app.bookmark.BookmarkItemBuilder;
import app.bookmark.BookmarkItemFactory;
import app.codec.stream.BaseMessage;
import app.codec.stream.InputParseException;

/**
 * One bookmark, a protobuf-style message. Presence bits and field numbers: text 0x01 (1), model
 * id 0x02 (2), book id 0x04 (3), title 0x08 (4), note 0x10 (5), paragraph index 0x20 (6), extra
 * 0x40 (7). String fields hold either a String or its encoded ByteString form.
 */
public final class BookmarkItem extends BaseMessage {

    public static MessageParser<BookmarkItem> PARSER = new BookmarkItemFactory();

    /**
     * Built with the no-init constructor; the static block then fills in the empty defaults.
     */
    public static final BookmarkItem DEFAULT_INSTANCE = new BookmarkItem(true);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Leaves every string field null and flags at 0; initFields must run before the getters or the
     * writer are used.
     */
    public BookmarkItem(boolean noInit) {
    }

    /**
     * Only fields whose bit is set are written or counted in the size. initFields doesn't touch
     * it, so a field left at its default is skipped.
     */
    public int flags;
    public Object text;
    public Object modelId;
    public Object bookId;
    public Object title;
    public Object note;
    /**
     * A plain int, written as an int32 varint under field 6.
     */
    public int paragraphIndex;
    public Object extra;

    /**
     * -1 means not checked yet, 1 means initialized.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * -1 means not computed yet; any other value is the cached byte count.
     */
    public int memoizedSize = -1;

    public static BookmarkItemBuilder newBuilder() {
        return BookmarkItemBuilder.create();
    }

    /**
     * Sets values only: an empty string for each string field and 0 for the index, with no flag
     * bits.
     */
    public final void initFields() {
        text = "";
        modelId = "";
        bookId = "";
        title = "";
        note = "";
        paragraphIndex = 0;
        extra = "";
    }

    /** The stored form, String or ByteString, as the builder copies it. */
    public static Object getRawText(BookmarkItem item) {
        return item.text;
    }

    /**
     * These return the stored object as it is, String or ByteString, without decoding it.
     */
    public static Object getModelId(BookmarkItem item) {
        return item.modelId;
    }

    public static Object getBookId(BookmarkItem item) {
        return item.bookId;
    }

    public static Object getTitle(BookmarkItem item) {
        return item.title;
    }

    public static Object getNote(BookmarkItem item) {
        return item.note;
    }

    public static Object getExtra(BookmarkItem item) {
        return item.extra;
    }

    /**
     * The setters store the value as given. They don't set a flag bit or clear memoizedSize, so
     * setFlags must mark the field for it to be written.
     */
    public static void setText(BookmarkItem item, Object value) {
        item.text = value;
    }

    public static void setModelId(BookmarkItem item, Object value) {
        item.modelId = value;
    }

    public static void setBookId(BookmarkItem item, Object value) {
        item.bookId = value;
    }

    public static void setTitle(BookmarkItem item, Object value) {
        item.title = value;
    }

    public static void setNote(BookmarkItem item, Object value) {
        item.note = value;
    }

    public static void setExtra(BookmarkItem item, Object value) {
        item.extra = value;
    }

    public static void setParagraphIndex(BookmarkItem item, int value) {
        item.paragraphIndex = value;
    }

    /**
     * Replaces the whole bit set, so it must include every field that is to be written.
     */
    public static void setFlags(BookmarkItem item, int value) {
        item.flags = value;
    }

    /**
     * Decodes the ByteString form; the String replaces it only when the bytes are valid text.
     */
    public String getText() {
        // Reads the field once so that the type check and the cast see the same object.
        final Object ref = text;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Any value that isn't a String is cast to ByteString, and any other type throws
        // ClassCastException.
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        // Invalid bytes stay stored as a ByteString, so a later write sends the original bytes;
        // the String returned for them holds replacement characters.
        if (bs.isValidUtf8()) {
            text = s;
        }
        return s;
    }

    /** The page position stored with the bookmark (the extra field), decoded like getText(). */
    public String getPositionString() {
        final Object ref = extra;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        // Same rule as getText: the String replaces the bytes only when they are valid UTF-8.
        if (bs.isValidUtf8()) {
            extra = s;
        }
        return s;
    }

    private static ByteString toBytes(Object ref) {
        // A String is encoded afresh on each call, and a ByteString is used as it is.
        return ref instanceof String ? ByteString.copyFromUtf8((String) ref) : (ByteString) ref;
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // There are no required fields, so the answer is always true and is cached as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(final MessageWriter output) throws IOException {
        // Fills the size cache before any bytes are written.
        getSerializedSize();
        if ((flags & 0x01) == 0x01) {
            output.writeBytes(1, toBytes(text));
        }
        if ((flags & 0x02) == 0x02) {
            output.writeBytes(2, toBytes(modelId));
        }
        if ((flags & 0x04) == 0x04) {
            output.writeBytes(3, toBytes(bookId));
        }
        if ((flags & 0x08) == 0x08) {
            output.writeBytes(4, toBytes(title));
        }
        if ((flags & 0x10) == 0x10) {
            output.writeBytes(5, toBytes(note));
        }
        if ((flags & 0x20) == 0x20) {
            output.writeInt32(6, paragraphIndex);
        }
        if ((flags & 0x40) == 0x40) {
            output.writeBytes(7, toBytes(extra));
        }
    }

    @Override
    public int getSerializedSize() {
        final int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        int memoized = 0;
        // A length-delimited field costs a tag, a length and the bytes: text "abc" under field 1
        // costs 1 + 1 + 3 = 5 bytes.
        if ((flags & 0x01) == 0x01) {
            memoized += CodedOutputStream.computeBytesSize(1, toBytes(text));
        }
        if ((flags & 0x02) == 0x02) {
            memoized += CodedOutputStream.computeBytesSize(2, toBytes(modelId));
        }
        if ((flags & 0x04) == 0x04) {
            memoized += CodedOutputStream.computeBytesSize(3, toBytes(bookId));
        }
        if ((flags & 0x08) == 0x08) {
            memoized += CodedOutputStream.computeBytesSize(4, toBytes(title));
        }
        if ((flags & 0x10) == 0x10) {
            memoized += CodedOutputStream.computeBytesSize(5, toBytes(note));
        }
        if ((flags & 0x20) == 0x20) {
            // The index is an int32 varint: 3 costs 1 tag byte plus 1 byte, 2 in all, while a
            // negative index is sign-extended to 10 bytes, 11 in all.
            memoized += CodedOutputStream.computeInt32Size(6, paragraphIndex);
        }
        if ((flags & 0x40) == 0x40) {
            memoized += CodedOutputStream.computeBytesSize(7, toBytes(extra));
        }
        // The cached size is not cleared by later setters.
        memoizedSize = memoized;
        return memoized;
    }

    /**
     * Reads tags until 0 (end of input) or until f() reports an end-group tag; other tags are
     * skipped.
     */
    public BookmarkItem(final MessageReader input, final ExtensionRegistryLite extensionRegistry, final Object unused)
            throws InputParseException {
        initFields();
        boolean done = false;
        while (!done) {
            try {
                // Tags 10, 18, 26, 34, 42 and 58 are fields 1 to 5 and 7 as length-delimited
                // values, and 48 is field 6 as a varint.
                final int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    case 10:
                        // OR-ing the bit keeps the field marked when it shows up twice; the later
                        // value replaces the earlier one.
                        flags |= 0x01;
                        // Kept as a ByteString; getText turns it into a String on first use.
                        text = input.readBytes();
                        break;
                    case 18:
                        flags |= 0x02;
                        modelId = input.readBytes();
                        break;
                    case 26:
                        flags |= 0x04;
                        bookId = input.readBytes();
                        break;
                    case 34:
                        flags |= 0x08;
                        title = input.readBytes();
                        break;
                    case 42:
                        flags |= 0x10;
                        note = input.readBytes();
                        break;
                    case 48:
                        flags |= 0x20;
                        paragraphIndex = input.readInt32();
                        break;
                    case 58:
                        flags |= 0x40;
                        extra = input.readBytes();
                        break;
                    default:
                        // A false result from skipField ends the loop; other unknown fields are
                        // dropped.
                        if (!input.skipField(tag)) {
                            done = true;
                        }
                        break;
                }
            } catch (InputParseException exp) {
                // Parse errors pass through unchanged, and other I/O errors are wrapped as
                // InputParseException.
                throw exp;
            } catch (IOException e) {
                throw new InputParseException(e.getMessage());
            }
        }
    }

    public BookmarkItem(final MessageBuilder builder, final Object unused) {
        super(builder);
    }
}
