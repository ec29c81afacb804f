/*
 * Holds one book's chapter data in memory: the whole text as a char array, a table of chapter
 * start offsets and a table of paragraph indexes, each table packed as little-endian 32-bit ints
 * in a byte array. getText cuts one chapter out of characters using getOffset, which reads the
 * offset table and falls back to the text length past its last entry. findParagraphIndex
 * binary-searches the paragraph table. The read helpers pull fixed-size values from streams and
 * return null or a negative sentinel on a short read. The two static methods build per-book cache
 * file paths under the cache directory.
 */
package app.book;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import org.geometerplus.fbreader.Paths;

import text.StringUtils;

public class BookDirectory {
    public String bookId = "";
    public String bookName = "";
    public boolean cached = false;
    public byte[] paragraphIndexes;
    public char[] characters;
    public byte[] offsets;
    public long dataLength;

    public final int readHeaderInt(InputStreamReader inputStreamReader) {
        char[] chars = readChars(inputStreamReader, 4);
        if (chars == null)
            return Integer.MIN_VALUE;
        // Packs the low byte of each char little-endian, e.g. chars {0x10, 0x01, 0, 0} give 0x0110
        // = 272; a failed read gives Integer.MIN_VALUE, which readString treats as a negative
        // length.
        return chars.length >= 4 ? chars[0] & 255 | (chars[1] & 255) << 8 | (chars[2] & 255) << 16 | (chars[3] & 255) << 24 : 0;
    }

    // Binary search over the paragraph index table; returns the last entry not greater than offset
    public final int findParagraphIndex(int offset) {
        int low = 0;
        byte[] buffer = paragraphIndexes;
        // Each entry takes 4 bytes, so high starts at the last entry index.
        int high = (buffer.length >> 2) - 1;
        while (true) {
            if (low > high) {
                // No exact hit: high is now the last entry below offset, clamped to 0. With
                // entries {0, 10, 20} and offset 15, mid 1 (10) moves low to 2, mid 2 (20) moves
                // high to 1, and 1 is returned; an offset below the first entry, or an empty
                // table, gives 0.
                high = high >= 0 ? high : 0;
                return high;
            }
            // The + binds before >>>, so this is (low + high) >>> 1, and the unsigned shift keeps
            // the midpoint correct even if the sum overflows.
            int mid = low + high >>> 1;
            int midVal1 = readIntAt(buffer, mid << 2);
            if (midVal1 > offset) {
                high = mid - 1;
                continue;
            }
            if (midVal1 >= offset) {
                return mid;
            }
            low = mid + 1;
        }
    }

    public BookDirectory() {
    }

    public BookDirectory(String bookId, String bookName, byte[] paragraphIndexes, byte[] mChapterOffsets, char[] content, long mDataLength) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.paragraphIndexes = paragraphIndexes;
        this.characters = content;
        this.offsets = mChapterOffsets;
        this.dataLength = mDataLength;
    }

    public static String getCharacterCachePath(String safeBookId) {
        return StringUtils.joinPath(new StringBuilder().append(Paths.cacheDirectory()).append(File.separator).append(safeBookId), File.separator, "chapterCharacter");
    }

    public static String getIndexCachePath(String safeBookId) {
        return StringUtils.joinPath(new StringBuilder().append(Paths.cacheDirectory()).append(File.separator).append(safeBookId), File.separator, "chapterIndex");
    }

    public int getChapterCount() {
        // Four bytes per offset; trailing bytes that do not fill an entry are not counted, e.g. 10
        // bytes give 2 chapters.
        return this.offsets != null ? this.offsets.length >> 2 : 0;
    }

    public final int readIntAt(byte[] buffer, int index) {
        // Gives 0 when the buffer is null or fewer than four bytes remain at index.
        return buffer != null && buffer.length > index + 3 ? buffer[index] & 255 | (buffer[index + 1] & 255) << 8 | (buffer[index + 2] & 255) << 16 | (buffer[index + 3] & 255) << 24 : 0;
    }

    public String getText(int index) {
        int bookChapterCount = getChapterCount();
        if (index >= bookChapterCount || index < 0)
            return "";
        int chapterIndex = index;
        int startOffset = getOffset(chapterIndex);
        // Chapter i ends where chapter i + 1 starts; for the last chapter getOffset falls back to
        // characters.length, so the text runs to the end.
        int endOffset = getOffset(chapterIndex + 1);
        if (endOffset > this.characters.length || endOffset < startOffset || startOffset < 0)
            return "";
        return new String(this.characters, startOffset, endOffset - startOffset);
    }

    public final byte[] readBytes(DataInputStream inputStream, int length) {
        byte[] buffer = new byte[length];
        try {
            // One read call must fill the buffer; a short read returns null even if more bytes
            // would follow.
            int readed = inputStream.read(buffer);
            if (readed != length) {
                return null;
            }
            return buffer;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final char[] readChars(InputStreamReader reader, int len) {
        char[] characters = new char[len];
        try {
            int read = reader.read(characters);
            if (read == len)
                return characters;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final char[] intToChars(int value) {
        // The inverse of readHeaderInt: one byte per char, low byte first, so 272 becomes {0x10,
        // 0x01, 0, 0}.
        return new char[]{(char)(value & 255), (char)(value >> 8 & 255), (char)(value >> 16 & 255), (char)(value >> 24 & 255)};
    }

    public int getParagraphIndex(int index) {
        return readIntAt(this.paragraphIndexes, index << 2);
    }

    public final int getOffset(int index) {
        // An index at or past the end of the table gives the text length; with 3 chapters (12
        // bytes), getOffset(3) checks 13 < 12, fails and returns characters.length.
        return (index << 2) + 1 < this.offsets.length ? readIntAt(this.offsets, index << 2) : this.characters.length;
    }

    public final String readString(InputStreamReader reader) {
        // Strings are stored as a 4-char length header followed by that many chars.
        int len = readHeaderInt(reader);
        if (len < 0)
            return null;
        char[] chs = readChars(reader, len);
        if (chs == null)
            return null;
        return new String(chs);
    }

    @Override
    public String toString() {
        return StringUtils.newBuilder("BookDirectory [mBookId=").append(this.bookId).append(", mBookName=").append(this.bookName).append(", mChapters=, mParagraphIndexs=").append(Arrays.toString(this.paragraphIndexes)).toString();
    }
}
