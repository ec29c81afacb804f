/*
 * Base64-encodes its output after swapping the first two bytes for 'u' and '{', which
 * GzipMagicInputStream maps back to the gzip magic.
 */
package app.gzip;

import android.util.Base64OutputStream;

import java.io.IOException;
import java.io.OutputStream;

public class GzipMagicOutputStream extends Base64OutputStream {
    public boolean firstByteWritten = false;
    public boolean secondByteWritten = false;

    public GzipMagicOutputStream(OutputStream out, int flags) {
        super(out, flags);
    }

    @Override
    public void write(int b) throws IOException {
        // For the first two single-byte writes the caller's byte is discarded; only later bytes
        // are passed on.
        if (!firstByteWritten) {
            super.write('u');
            firstByteWritten = true;
        } else if (!secondByteWritten) {
            super.write('{');
            secondByteWritten = true;
        } else {
            super.write(b);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        // The caller's array is changed in place before encoding. After one byte has gone out, the
        // next write's first byte becomes '{'. A one-byte first write gets 'u', and a longer first
        // write gets both.
        if (firstByteWritten && !secondByteWritten && count > 0 && buffer.length - offset > 0) {
            buffer[offset] = '{';
            secondByteWritten = true;
        } else if (!firstByteWritten && count == 1 && buffer.length - offset > 0) {
            buffer[offset] = 'u';
            firstByteWritten = true;
        } else if (!firstByteWritten && count > 1 && buffer.length - offset > 1) {
            buffer[offset] = 'u';
            firstByteWritten = true;
            buffer[offset + 1] = '{';
            secondByteWritten = true;
        }

        super.write(buffer, offset, count);
    }
}
