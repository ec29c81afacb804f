/*
 * Adapts an Appendable to the Writer API. Single chars go straight through, and char arrays go
 * through one reused CharArrayView, so no copy is made before the Appendable reads them. flush and
 * close do nothing.
 */
package serial;

import java.io.IOException;
import java.io.Writer;

public final class AppendableWriter extends Writer {
    public final CharArrayView buffer;
    public final Appendable out;

    public AppendableWriter(Appendable out) {
        this.buffer = new CharArrayView();
        this.out = out;
    }

    public void write(int c) throws IOException {
        this.out.append((char) c);
    }

    public void write(char[] chars, int offset, int length) throws IOException {
        this.buffer.chars = chars;
        // The view spans the whole array, so the range is passed as a start and an end: offset 2
        // with length 3 appends chars 2 through 4.
        this.out.append(this.buffer, offset, offset + length);
    }

    public void flush() {
    }

    public void close() {
    }
}
