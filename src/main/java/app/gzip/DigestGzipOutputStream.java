/*
 * Compresses everything written through it with gzip, and while headerState is 1 it also feeds the
 * written bytes into an MD5 digest that is created on the first such write. Writes made while
 * headerState has any other value are compressed but not hashed.
 */
package app.gzip;

import java.io.IOException;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.GZIPOutputStream;

import novel.ui.BuildConfig;

public class DigestGzipOutputStream extends GZIPOutputStream {

    public MessageDigest digest = null;
    public StringBuilder debugLog;
    public int headerState = 0;
    public int bytesWritten = 0;
    public static final boolean DEBUG = BuildConfig.DEBUG;

    public DigestGzipOutputStream(OutputStream out) throws IOException {
        super(out);
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int count) throws IOException {
        super.write(buffer, offset, count);
        // bytesWritten counts the caller's full count, including a ':' that is left out of the
        // digest.
        bytesWritten += count;

        if (headerState == 1) {
            // A leading ':' is left out of the digest
            if (buffer[offset] == (byte) ':' && digest == null) {
                // Only the first hashed write can drop the ':', because digest is still null at
                // that point.
                offset++;
                count--;
            }

            if (digest == null) {
                try {
                    digest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                // If MD5 is unavailable the digest stays null, so this write and every later one
                // are compressed but not hashed.
                if (digest != null)
                    digest.reset();
            }

            if (digest == null) {
                return;
            }
            digest.update(buffer, offset, count);
            if (DEBUG) {
                debugLog.append(new String(buffer, offset, count));
            }
        }
    }
}
