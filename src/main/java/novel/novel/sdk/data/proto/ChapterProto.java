/*
 * Encodes one chapter of a book directory in the protobuf wire format and decodes it back;
 * BookDirectoryProto parses each nested chapter through PARSER. The reading constructor fills the
 * fields from the tags it meets, and getSerializedSize and writeTo cover all eleven fields in
 * number order. Those two must agree byte for byte, because a nested message (wire type 2) is
 * written behind a length prefix taken from the computed size. Text fields go through
 * BookDirectoryProto.text, so a String and a ByteString of the same text encode alike.
 */
package novel.novel.sdk.data.proto;

import java.io.IOException;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import ie.MessageReader;
import ie.MessageWriter;
import com.google.protobuf.ExtensionRegistryLite;
import proto.LiteMessage;
import proto.ProtoParser;
import proto.ProtoReader;

/**
 * One chapter of a stored book directory. String fields hold a String (or a ByteString);
 * field numbers follow the order of the catalog's chapter fields: cid 1, title 2, startOffset 3,
 * endOffset 4, free 5, updateTime 6, purchase 7, encrypt 8, url 9, dataPath 10,
 * downloadProgress 11.
 */
public final class ChapterProto extends LiteMessage {

    public static final ProtoParser PARSER = new ProtoParser() {
        // Chapters have no nested fields, so the registry passed in is not handed on.
        @Override
        public Object parsePartialFrom(ProtoReader reader, ExtensionRegistryLite options) throws IOException {
            return new ChapterProto(reader);
        }
    };

    public Object cid = "";
    public Object title = "";
    public int startOffset;
    public int endOffset;
    /**
     * free is text here, unlike the directory's int free.
     */
    public Object free = "";
    /**
     * updateTime is a 64-bit varint (field 6), unlike the directory's updateTime, which is text.
     */
    public long updateTime;
    public int purchase;
    public Object encrypt = "";
    public Object url = "";
    public Object dataPath = "";
    public int downloadProgress;

    public ChapterProto() {
    }

    ChapterProto(MessageReader input) throws IOException {
        boolean done = false;
        while (!done) {
            // Tag 42 is field 5 as bytes (5 << 3 | 2), 48 is field 6 as a varint and 88 is field
            // 11 as a varint; a tag of 0 stops reading and leaves unread fields at their defaults.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    done = true;
                    break;
                case 10:
                    cid = input.readBytes().toStringUtf8();
                    break;
                case 18:
                    title = input.readBytes().toStringUtf8();
                    break;
                case 24:
                    startOffset = input.readInt32();
                    break;
                case 32:
                    endOffset = input.readInt32();
                    break;
                case 42:
                    free = input.readBytes().toStringUtf8();
                    break;
                case 48:
                    updateTime = input.readInt64();
                    break;
                case 56:
                    purchase = input.readInt32();
                    break;
                case 66:
                    encrypt = input.readBytes().toStringUtf8();
                    break;
                case 74:
                    url = input.readBytes().toStringUtf8();
                    break;
                case 82:
                    dataPath = input.readBytes().toStringUtf8();
                    break;
                case 88:
                    downloadProgress = input.readInt32();
                    break;
                // Unknown fields are skipped and not kept, so writing the chapter back leaves them
                // out; a false from skipField ends the loop.
                default:
                    if (!input.skipField(tag)) {
                        done = true;
                    }
                    break;
            }
        }
    }

    /**
     * Gives the cid as text, decoding a ByteString and turning null into an empty string.
     */
    public String getCid() {
        return BookDirectoryProto.text(cid);
    }

    @Override
    public int getSerializedSize() {
        int size = 0;
        // Every field is counted, zeros and empty strings included, because writeTo writes them
        // all; a cid of "abc" adds 5 bytes: the tag, the length 3 and three data bytes.
        size += CodedOutputStream.computeBytesSize(1, bytes(cid));
        size += CodedOutputStream.computeBytesSize(2, bytes(title));
        // int32 values are sign-extended, so a negative offset counts as a 10-byte varint plus its
        // tag.
        size += CodedOutputStream.computeInt32Size(3, startOffset);
        size += CodedOutputStream.computeInt32Size(4, endOffset);
        size += CodedOutputStream.computeBytesSize(5, bytes(free));
        // An updateTime of 1000000 needs 20 bits, so it takes a 3-byte varint plus 1 tag byte.
        size += CodedOutputStream.computeInt64Size(6, updateTime);
        size += CodedOutputStream.computeInt32Size(7, purchase);
        size += CodedOutputStream.computeBytesSize(8, bytes(encrypt));
        size += CodedOutputStream.computeBytesSize(9, bytes(url));
        size += CodedOutputStream.computeBytesSize(10, bytes(dataPath));
        size += CodedOutputStream.computeInt32Size(11, downloadProgress);
        return size;
    }

    @Override
    public void writeTo(MessageWriter output) throws IOException {
        // Writes follow field-number order and must match getSerializedSize field for field.
        output.writeBytes(1, bytes(cid));
        output.writeBytes(2, bytes(title));
        output.writeInt32(3, startOffset);
        output.writeInt32(4, endOffset);
        output.writeBytes(5, bytes(free));
        output.writeInt64(6, updateTime);
        output.writeInt32(7, purchase);
        output.writeBytes(8, bytes(encrypt));
        output.writeBytes(9, bytes(url));
        output.writeBytes(10, bytes(dataPath));
        output.writeInt32(11, downloadProgress);
    }

    @Override
    public boolean isInitialized() {
        // No field is required, so any parsed chapter counts as complete.
        return true;
    }

    private static ByteString bytes(Object value) {
        // Does the same conversion as the directory's helper, so both classes encode their text
        // alike.
        return ByteString.copyFromUtf8(BookDirectoryProto.text(value));
    }
}
