/*
 * Wraps a stream and forwards every read, skip, mark, reset and close to it. available() is the
 * one exception: it returns the fixed limit given at construction.
 */
package app.io.stream;

import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends InputStream {

    public final InputStream stream;
    // Reported by available() instead of the wrapped stream's own count.
    public final int limit;

    public LimitedInputStream(final InputStream stream, final int limit) {
        this.stream = stream;
        this.limit = limit;
    }

    @Override
    public int available() {
        // Returns the same number however many bytes have been read or skipped.
        return limit;
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(final int readlimit) {
        stream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public int read() throws IOException {
        return stream.read();
    }

    @Override
    public int read(final byte[] buffer) throws IOException {
        return stream.read(buffer);
    }

    @Override
    public int read(final byte[] buffer, final int offset, final int length) throws IOException {
        // Reads pass through unchanged, so limit does not cap how many bytes a caller can get.
        return stream.read(buffer, offset, length);
    }

    @Override
    public void reset() throws IOException {
        stream.reset();
    }

    @Override
    public long skip(final long byteCount) throws IOException {
        return stream.skip(byteCount);
    }

}
