package app.book;

/**
 * Walks the entries of one paragraph of a PlainTextModel in its character chunks. Each entry
 * starts with its type char; a text entry (type 1) then holds its length as two chars (low, high)
 * and its characters. A zero type char or the end of a chunk moves on to the next chunk.
 */
public class ParagraphCursor {
    public static final byte TEXT = 1;
    public static final byte IMAGE = 2;
    public static final byte CONTROL = 3;
    public static final byte HYPERLINK_CONTROL = 4;
    public static final byte STYLE_CLOSE = 7;
    public static final byte FIXED_HSPACE = 8;

    public final PlainTextModel model;
    /** Entries read so far. */
    public int index;
    /** Entries in the paragraph. */
    public int length;
    public int dataIndex;
    public int dataOffset;

    public byte type;
    public char[] textData;
    public int textOffset;
    public int textLength;
    public String imageId;
    public byte controlKind;
    public boolean controlIsStart;
    public short fixedSpaceLength;

    /**
     * Starts before the first entry; the entry count and start chunk and offset come from the
     * model's per-paragraph tables.
     */
    public ParagraphCursor(PlainTextModel model, int paragraphIndex) {
        this.model = model;
        this.length = model.readIntAt(model.paragraphLengths, paragraphIndex);
        this.dataIndex = model.readIntAt(model.startEntryIndices, paragraphIndex);
        this.dataOffset = model.readIntAt(model.startEntryOffsets, paragraphIndex);
    }

    /** Reads the next entry; an entry of an unknown type ends the paragraph. */
    public void next() {
        int offset = dataOffset;
        char[] data = model.storage.readChunk(dataIndex);
        // The last entry can end exactly at the chunk's end, so the next entry then starts at
        // offset 0 of the next chunk.
        if (offset >= data.length) {
            data = model.storage.readChunk(++dataIndex);
            offset = 0;
        }
        byte entryType = (byte) data[offset];
        // A zero type char means the rest of the chunk is unused.
        if (entryType == 0) {
            data = model.storage.readChunk(++dataIndex);
            offset = 0;
            entryType = (byte) data[0];
        }
        ++offset;
        type = entryType;
        switch (entryType) {
            case TEXT: {
                // Chars are 16 bits, so the high char is shifted by 16: low 5 and high 1 give
                // 65541.
                int len = data[offset++];
                len += ((int) data[offset++]) << 16;
                // The length is clamped to the chars left in the chunk, so a text never reads past
                // it.
                len = Math.min(len, data.length - offset);
                // textData is the chunk array itself; the text is textLength chars from
                // textOffset.
                textData = data;
                textOffset = offset;
                textLength = len;
                offset += len;
                break;
            }
            case IMAGE: {
                // One char after the type is skipped, then come the id length, the id and one more
                // char.
                ++offset;
                int len = data[offset++];
                imageId = new String(data, offset, len);
                offset += len + 1;
                break;
            }
            case CONTROL: {
                short kind = (short) data[offset++];
                controlKind = (byte) kind;
                // The low byte is the kind and bit 0x0100 marks a start: 0x0105 is a start of kind
                // 5.
                controlIsStart = (kind & 0x0100) == 0x0100;
                break;
            }
            case HYPERLINK_CONTROL: {
                short kind = (short) data[offset++];
                controlKind = (byte) kind;
                controlIsStart = true;
                int len = data[offset++];
                offset += len;
                break;
            }
            case STYLE_CLOSE:
                break;
            case FIXED_HSPACE:
                fixedSpaceLength = (short) data[offset++];
                break;
            default:
                // Counting the paragraph as read through stops further next() calls.
                index = length;
                dataOffset = offset;
                return;
        }
        ++index;
        dataOffset = offset;
    }
}
