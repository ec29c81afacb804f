package streams;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads streams to the end.
 */
public final class IoUtils {
    private IoUtils() {
    }

    /** The whole stream as UTF-8 text; the stream is closed afterwards. */
    public static String readStream(InputStream input) throws IOException {
        // try-with-resources closes the stream both on return and on a read failure.
        try (InputStream in = input) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // Decoding only at the end keeps a multi-byte character whole even when it is split
            // across two reads.
            return out.toString("UTF-8");
        }
    }

    /** Closes it, ignoring a null and any failure to close. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // nothing more can be done with it
            }
        }
    }
}
