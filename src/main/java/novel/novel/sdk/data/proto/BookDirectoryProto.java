/*
 * Reads and writes a book directory in the protobuf wire format. The reading constructor walks the
 * tags of an encoded message into the fields, handing each chapter (field 9) to
 * ChapterProto.PARSER. getSerializedSize and writeTo emit every field in number order, chapters
 * last. PARSER is the way in that parseFrom goes through, and the text helper, shared with
 * ChapterProto, turns a field held as a String or a ByteString into the String that both writers
 * encode.
 */
package novel.novel.sdk.data.proto;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.codec.stream.InputParseException;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import ie.MessageReader;
import ie.MessageWriter;
import com.google.protobuf.ExtensionRegistryLite;
import proto.LiteMessage;
import proto.ProtoParser;
import proto.ProtoReader;

/**
 * A book's stored directory: the book's fields and its chapters. String fields hold a String (or
 * a ByteString); field numbers follow the order of the catalog's book fields: bookId 1,
 * sourceId 2, version 3, extra 4, optimized 5, free 6, sourceName 7, updateTime 8, chapters 9.
 */
public final class BookDirectoryProto extends LiteMessage {

    /**
     * Builds each message through the reading constructor and passes the options on, so the
     * chapters are read by readMessage with the same registry.
     */
    public static final ProtoParser PARSER = new ProtoParser() {
        @Override
        public Object parsePartialFrom(ProtoReader reader, ExtensionRegistryLite options) throws IOException {
            return new BookDirectoryProto(reader, options);
        }
    };

    public Object bookId = "";
    public Object sourceId = "";
    public int version;
    public Object extra = "";
    public boolean optimized;
    public int free;
    public Object sourceName = "";
    public Object updateTime = "";
    /**
     * Chapters keep the order in which their field-9 entries appear in the input.
     */
    public List<ChapterProto> details = new ArrayList<>();

    public BookDirectoryProto() {
    }

    BookDirectoryProto(MessageReader input, ExtensionRegistryLite options) throws IOException {
        boolean done = false;
        while (!done) {
            // Each tag is the field number shifted left by three, plus the wire type: 10 is field
            // 1 as length-delimited bytes, 24 is field 3 as a varint, and 74 is field 9 as a
            // nested message.
            int tag = input.readTag();
            switch (tag) {
                // A tag of 0 ends the loop; fields absent from the input keep their defaults,
                // which are empty strings and zeros.
                case 0:
                    done = true;
                    break;
                case 10:
                    bookId = input.readBytes().toStringUtf8();
                    break;
                case 18:
                    sourceId = input.readBytes().toStringUtf8();
                    break;
                case 24:
                    version = input.readInt32();
                    break;
                case 34:
                    extra = input.readBytes().toStringUtf8();
                    break;
                case 40:
                    optimized = input.readBool();
                    break;
                case 48:
                    free = input.readInt32();
                    break;
                case 58:
                    sourceName = input.readBytes().toStringUtf8();
                    break;
                case 66:
                    updateTime = input.readBytes().toStringUtf8();
                    break;
                case 74:
                    details.add((ChapterProto) input.readMessage(ChapterProto.PARSER, options));
                    break;
                // Unknown fields are skipped and not kept, so writing this directory back leaves
                // them out; a false from skipField also ends reading.
                default:
                    if (!input.skipField(tag)) {
                        done = true;
                    }
                    break;
            }
        }
    }

    public static BookDirectoryProto parseFrom(InputStream stream) throws InputParseException {
        return (BookDirectoryProto) PARSER.parseFrom(stream);
    }

    /**
     * null gives an empty string and a ByteString is decoded as UTF-8; any other object gives its
     * toString, and that text is what gets written.
     */
    static String text(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof ByteString) {
            return ((ByteString) value).toStringUtf8();
        }
        return value.toString();
    }

    private static ByteString bytes(Object value) {
        return ByteString.copyFromUtf8(text(value));
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        // Every field is counted, defaults included, to match writeTo, which writes all of them; a
        // bookId of "12" adds 1 tag byte, 1 length byte and 2 data bytes, 4 in all.
        size += CodedOutputStream.computeBytesSize(1, bytes(bookId));
        size += CodedOutputStream.computeBytesSize(2, bytes(sourceId));
        size += CodedOutputStream.computeInt32Size(3, version);
        size += CodedOutputStream.computeBytesSize(4, bytes(extra));
        // A bool always encodes as one byte after its tag.
        size += CodedOutputStream.computeTagSize(5) + 1;
        size += CodedOutputStream.computeInt32Size(6, free);
        size += CodedOutputStream.computeBytesSize(7, bytes(sourceName));
        size += CodedOutputStream.computeBytesSize(8, bytes(updateTime));
        // Each chapter adds its tag, a length prefix and its own getSerializedSize.
        for (ChapterProto detail : details) {
            size += MessageWriter.computeMessageSize(9, detail);
        }
        return size;
    }

    @Override
    public void writeTo(MessageWriter output) throws IOException {
        // Fields are written in number order with empty strings and zeros included, so even a new
        // directory holds fields 1 to 8 on the wire.
        output.writeBytes(1, bytes(bookId));
        output.writeBytes(2, bytes(sourceId));
        output.writeInt32(3, version);
        output.writeBytes(4, bytes(extra));
        output.writeBool(5, optimized);
        output.writeInt32(6, free);
        output.writeBytes(7, bytes(sourceName));
        output.writeBytes(8, bytes(updateTime));
        for (ChapterProto detail : details) {
            output.writeMessage(9, detail);
        }
    }

    @Override
    public boolean isInitialized() {
        // No field is required, so a parsed directory counts as complete whatever the input held.
        return true;
    }
}
