/*
 * A protobuf-lite message with three optional scalar fields and a repeated Summary field. The
 * parsing constructor reads tagged fields from a MessageReader, sets presence bits in bitField0
 * and collects summaries into a list it seals as unmodifiable; writeTo and getSerializedSize emit
 * only fields whose bit is set, plus every summary. The two string fields switch lazily between
 * String and ByteString, caching whichever form was last needed. DEFAULT_INSTANCE is made with the
 * noInit constructor and given its defaults in a static block.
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
import java.util.List;

import app.codec.stream.BaseMessage;
import app.codec.stream.InputParseException;

import proto.library.CatalogBuilder;
import proto.library.CatalogParser;
import proto.library.ReadingProto;

/**
 * A book's catalog: title=1, description=2, mode=3 (presence bits 1, 2, 4) and the repeated
 * Summary entries in field 4 (no presence bit).
 */
public final class Catalog extends BaseMessage {

    public static MessageParser<Catalog> PARSER = new CatalogParser();

    public static final Catalog DEFAULT_INSTANCE = new Catalog(true);

    static {
        // The noInit constructor sets no fields, so without this call the default instance would
        // have a null title, description, mode and list.
        DEFAULT_INSTANCE.initFields();
    }

    public Catalog(boolean noInit) {
    }

    // String fields hold either a String or its encoded ByteString form.
    public int bitField0;
    public Object title;
    public Object description;
    public Mode mode;
    public List<Summary> summaryList;

    public boolean hasTitle() {
        return (bitField0 & 1) == 1;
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
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        // Only valid UTF-8 is cached as a String; invalid bytes are decoded afresh on each call,
        // so writing still sends the original bytes rather than a re-encoded lossy string.
        if (bs.isValidUtf8()) {
            title = s;
        }
        return s;
    }

    public String getDescription() {
        final Object ref = description;
        if (ref instanceof String) {
            return (String) ref;
        }
        final ByteString bs = (ByteString) ref;
        final String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            description = s;
        }
        return s;
    }

    public final void initFields() {
        title = "";
        description = "";
        // Defaults apply whatever the presence bits say, so a missing mode reads as
        // ORGANIZED_REMOTE (number 0) while hasMode stays false.
        mode = Mode.ORGANIZED_REMOTE;
        // The parser replaces this shared empty list with its own ArrayList before adding the
        // first summary, so nothing is ever added to it.
        summaryList = Collections.emptyList();
    }

    public byte memoizedIsInitialized = -1;

    @Override
    public final boolean isInitialized() {
        // Cache states: -1 not yet computed, 1 initialized; with no required fields the check
        // always ends at 1.
        final byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(final MessageWriter output) throws IOException {
        // Called first to fill the size cache and to turn title and description into their
        // ByteString form before any bytes are written.
        getSerializedSize();
        if ((bitField0 & 1) == 1) {
            output.writeBytes(1, getTitleBytes());
        }
        if ((bitField0 & 2) == 2) {
            output.writeBytes(2, getDescriptionBytes());
        }
        if ((bitField0 & 4) == 4) {
            // The enum goes on the wire as its number, e.g. LOCAL_TXT as 4.
            output.writeEnum(3, mode.number);
        }
        for (int i = 0; i < summaryList.size(); i++) {
            output.writeMessage(4, summaryList.get(i));
        }
    }

    public static CatalogBuilder newBuilder() {
        return CatalogBuilder.create();
    }

    private ByteString getTitleBytes() {
        final Object ref = title;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            // The bytes replace the String in the field, so a later getTitle decodes them again
            // and puts the String back.
            title = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    private ByteString getDescriptionBytes() {
        final Object ref = description;
        if (ref instanceof String) {
            final ByteString bs = ByteString.copyFromUtf8((String) ref);
            description = bs;
            return bs;
        }
        return (ByteString) ref;
    }

    public Catalog(
            final MessageReader input,
            final ExtensionRegistryLite extensionRegistry,
            final ReadingProto readingProto) throws InputParseException {
        initFields();
        // False while summaryList is still the shared empty list from initFields.
        boolean mutableList = false;
        try {
            boolean done = false;
            while (!done) {
                try {
                    final int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 marks the end of the input.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unknown fields are skipped; skipField returning false ends the loop
                            // as well.
                            if (!input.skipField(tag)) {
                                done = true;
                            }
                            break;
                        }
                        // A tag is the field number shifted left three bits plus the wire type: 10
                        // is field 1 length-delimited, 18 field 2, 24 field 3 varint, 34 field 4
                        // length-delimited.
                        case 10: {
                            bitField0 |= 1;
                            // Stored as raw bytes; UTF-8 decoding waits until getTitle is called.
                            title = input.readBytes();
                            break;
                        }
                        case 18: {
                            bitField0 |= 2;
                            description = input.readBytes();
                            break;
                        }
                        case 24: {
                            Mode value = Mode.forNumber(input.readInt32());
                            // An unknown number is dropped: mode keeps its value and bit 4 stays
                            // clear.
                            if (value != null) {
                                bitField0 |= 4;
                                mode = value;
                            }
                            break;
                        }
                        case 34: {
                            if (!mutableList) {
                                summaryList = new java.util.ArrayList<Summary>();
                                mutableList = true;
                            }
                            summaryList.add(input.readMessage(Summary.PARSER, extensionRegistry));
                            break;
                        }
                    }
                } catch (InputParseException exp) {
                    // Parse errors pass through unchanged; other I/O errors are wrapped, so the
                    // constructor throws only InputParseException.
                    throw exp;
                } catch (IOException e) {
                    throw new InputParseException(e.getMessage());
                }
            }
        } finally {
            // Runs on failure as well, so a partly filled list is sealed too.
            if (mutableList) {
                summaryList = Collections.unmodifiableList(summaryList);
            }
        }
    }

    public int memoizedSize = -1;

    @Override
    public int getSerializedSize() {
        final int size = memoizedSize;
        // The size is computed once; a field changed after that would leave the cached size out of
        // step with the bytes writeTo sends.
        if (size != -1) {
            return size;
        }
        int memoized = 0;
        if ((bitField0 & 1) == 1) {
            // computeBytesSize counts the tag, the length prefix and the bytes: a 5-byte title
            // adds 1 + 1 + 5 = 7.
            memoized += CodedOutputStream.computeBytesSize(1, getTitleBytes());
        }
        if ((bitField0 & 2) == 2) {
            memoized += CodedOutputStream.computeBytesSize(2, getDescriptionBytes());
        }
        if ((bitField0 & 4) == 4) {
            memoized += CodedOutputStream.computeEnumSize(3, mode.number);
        }
        for (int i = 0; i < summaryList.size(); i++) {
            memoized += MessageWriter.computeMessageSize(4, summaryList.get(i));
        }
        memoizedSize = memoized;
        return memoized;
    }

    public Catalog(final MessageBuilder builder, final ReadingProto readingProto) {
        super(builder);
    }
}
