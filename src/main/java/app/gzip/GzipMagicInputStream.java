/*
 * Base64-decodes its input and puts back the gzip magic bytes 0x1f 0x8b in place of the 'u' and
 * '{' that GzipMagicOutputStream writes.
 */
package app.gzip;

import android.util.Base64InputStream;

import java.io.IOException;
import java.io.InputStream;

public class GzipMagicInputStream extends Base64InputStream {
    public boolean firstByteFixed = false;
    public boolean secondByteFixed = false;

    public GzipMagicInputStream(InputStream in, int flags) {
        super(in, flags);
    }

    @Override
    public int read() throws IOException {

        int b = super.read();
        // Single-byte reads turn the first 117 into 31. Apart from that byte, they turn the first
        // 123 into 139, and later bytes pass through unchanged.
        if (!firstByteFixed && b == 117) {
            firstByteFixed = true;
            b = 31;
        } else {
            if (secondByteFixed) {
                return b;
            }

            if (b == 123) {
                secondByteFixed = true;
                b = 139;
            }
        }

        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        len = super.read(b, off, len);
        // Bulk reads overwrite the first two bytes without checking them; -117 is 139 stored as a
        // signed byte.
        if (!firstByteFixed && len >= 2) {
            b[off] = 31;
            b[off + 1] = -117;
            firstByteFixed = true;
        }
        return len;
    }

}
