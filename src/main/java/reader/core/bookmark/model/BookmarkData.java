/*
 * Holds a book's bookmarks as a list of BookmarkItem messages and moves them to and from the wire
 * format. The parsing constructor collects one item per field-1 tag and then locks the list.
 * getSerializedSize sums the items once and caches the result. writeTo runs that size pass before
 * writing each item under field 1. setItems does not clear memoizedSize, so the list should be
 * final before the size is first computed.
 */
package reader.core.bookmark.model;

import ie.MessageReader;
import ie.MessageWriter;
import com.google.protobuf.ExtensionRegistryLite;
import ie.MessageBuilder;
import ie.MessageParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.bookmark.BookmarkDataBuilder;
import app.bookmark.BookmarkDataFactory;
import app.codec.stream.BaseMessage;
import app.codec.stream.InputParseException;

/**
 * One book's bookmarks, a protobuf-style message: field 1 repeats BookmarkItem.
 */
public final class BookmarkData extends BaseMessage {

    /**
     * Parser for whole BookmarkData messages; the items inside are read with BookmarkItem.PARSER.
     */
    public static MessageParser<BookmarkData> PARSER = new BookmarkDataFactory();

    /**
     * Built with the no-init constructor, so items stays null until the static block below gives
     * it the empty list.
     */
    public static final BookmarkData DEFAULT_INSTANCE = new BookmarkData(true);

    static {
        DEFAULT_INSTANCE.initFields();
    }

    /**
     * Sets nothing, so items is null; initFields must run before the message is read or written.
     */
    public BookmarkData(boolean noInit) {
    }

    public List<BookmarkItem> items;

    /**
     * -1 means not checked yet, 1 means initialized.
     */
    public byte memoizedIsInitialized = -1;

    /**
     * -1 means not computed yet; any other value is the cached byte count.
     */
    public int memoizedSize = -1;

    public final void initFields() {
        // The empty list can't be added to, so the parsing constructor swaps in its own list
        // before adding an item.
        items = Collections.emptyList();
    }

    public static List<BookmarkItem> getItems(BookmarkData data) {
        return data.items;
    }

    public static void setItems(BookmarkData data, List<BookmarkItem> items) {
        data.items = items;
    }

    public static BookmarkDataBuilder newBuilder() {
        return BookmarkDataBuilder.create();
    }

    public BookmarkDataBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    @Override
    public final boolean isInitialized() {
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // There are no required fields to check, so the answer is always true and is cached as 1.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(final MessageWriter output) throws IOException {
        // Fills the size cache before any bytes are written.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(1, items.get(i));
        }
    }

    @Override
    public int getSerializedSize() {
        final int size = memoizedSize;
        if (size != -1) {
            return size;
        }
        int memoized = 0;
        for (int i = 0; i < items.size(); i++) {
            // Each item adds its field-1 tag, a length and the item's own bytes.
            memoized += MessageWriter.computeMessageSize(1, items.get(i));
        }
        memoizedSize = memoized;
        return memoized;
    }

    public BookmarkData(final MessageReader input, final ExtensionRegistryLite extensionRegistry, final Object unused)
            throws InputParseException {
        initFields();
        boolean mutableItems = false;
        try {
            boolean done = false;
            while (!done) {
                try {
                    // A tag is the field number shifted left by 3, joined with the wire type: 10
                    // is field 1, length-delimited, and 0 marks the end of input.
                    final int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            // The first item replaces the shared empty list with a new ArrayList,
                            // so the default instance's list is never changed.
                            if (!mutableItems) {
                                items = new ArrayList<BookmarkItem>();
                                mutableItems = true;
                            }
                            items.add(input.readMessage(BookmarkItem.PARSER, extensionRegistry));
                            break;
                        default:
                            // A false result from skipField ends the loop; any other unknown field
                            // is dropped.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                    }
                } catch (InputParseException exp) {
                    // Parse errors pass through unchanged, and other I/O errors are wrapped so
                    // callers see only InputParseException.
                    throw exp;
                } catch (IOException e) {
                    throw new InputParseException(e.getMessage());
                }
            }
        } finally {
            // Runs in finally, so the list is made unmodifiable even when parsing fails part way.
            if (mutableItems) {
                items = Collections.unmodifiableList(items);
            }
        }
    }

    public BookmarkData(final MessageBuilder builder, final Object unused) {
        super(builder);
    }
}
