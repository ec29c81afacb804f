package app.zip2;

import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Inflates the raw deflate data of one entry, reading compressed bytes from the archive stream
 * as it needs them. A null target buffer skips the output.
 */
public class DeflatingDecompressor extends Decompressor {
    /**
     * nowrap=true reads raw deflate data with no zlib header, as zip entries store it.
     */
    public final Inflater inflater = new Inflater(true);
    public final byte[] inputBuffer = new byte[2048];
    public final byte[] skipBuffer = new byte[2048];
    public ZipDataStream input;
    public ZipEntry entry;
    public int compressedRead;
    public int uncompressedRead;

    public DeflatingDecompressor(ZipDataStream input, ZipEntry entry) {
        reset(input, entry);
    }

    /**
     * Starts over on another entry, so a pooled instance can be reused.
     */
    public void reset(ZipDataStream input, ZipEntry entry) {
        this.input = input;
        this.entry = entry;
        this.compressedRead = 0;
        this.uncompressedRead = 0;
        // Clears the inflater's state and any input left from the previous entry.
        inflater.reset();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int total = 0;
        while (total < len) {
            // A null b inflates into skipBuffer in chunks of at most 2048 bytes. The bytes are
            // counted but not kept.
            byte[] target = b != null ? b : skipBuffer;
            int offset = b != null ? off + total : 0;
            int count = b != null ? len - total : Math.min(len - total, skipBuffer.length);
            int n;
            try {
                n = inflater.inflate(target, offset, count);
            } catch (DataFormatException e) {
                throw new ZipException("bad deflate data: " + e.getMessage());
            }
            // Inflating continues until len bytes are out or no more input can be had.
            if (n > 0) {
                total += n;
                continue;
            }
            // Stops at the end of the deflate stream, or when a preset dictionary is needed.
            if (inflater.finished() || inflater.needsDictionary()) {
                break;
            }
            // More compressed data is read only once the inflater has used up what it had.
            if (inflater.needsInput() && !fill()) {
                break;
            }
        }
        uncompressedRead += total;
        // Returns -1 when nothing came out, as at the end of the entry.
        return total <= 0 ? -1 : total;
    }

    /**
     * Hands the inflater more compressed bytes; false at the end of the entry's data. Without
     * known sizes (a data descriptor follows), the stream is read until the inflater finishes.
     */
    private boolean fill() throws IOException {
        int want = inputBuffer.length;
        // With flag bit 3 (value 8) clear, compressedSize is known, so reads stop exactly at the
        // entry's end.
        if ((entry.flags & 8) == 0) {
            want = Math.min(want, entry.compressedSize - compressedRead);
            if (want <= 0) {
                return false;
            }
        } else {
            // With sizes unknown, bytes are read one at a time, so nothing past the deflate end is
            // taken from the stream.
            want = 1;
        }
        int n = input.read(inputBuffer, 0, want);
        if (n <= 0) {
            return false;
        }
        compressedRead += n;
        inflater.setInput(inputBuffer, 0, n);
        return true;
    }

    @Override
    public int available() {
        // Counted from the header's uncompressedSize and never negative.
        return Math.max(0, entry.uncompressedSize - uncompressedRead);
    }

    @Override
    public int readByte() throws IOException {
        byte[] one = new byte[1];
        // Masking to 0-255 keeps a byte of 0xFF apart from -1.
        return read(one, 0, 1) == 1 ? one[0] & 255 : -1;
    }
}
