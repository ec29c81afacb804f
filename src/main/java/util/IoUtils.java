/*
 * Stream copy helpers that move bytes through a 4096-byte buffer and collect them into arrays.
 * copy reads until end of stream, flushes the output and returns the byte count, and copying
 * carries on even after that count can no longer be held.
 */
package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {
    public static int copy(InputStream input, OutputStream output) throws IOException {
        byte[] buffer = new byte[4096];
        int totalBytes = 0;
        while (true) {
            int read = input.read(buffer);
            if (read < 0) {
                break;
            }
            output.write(buffer, 0, read);
            // Argument order matters: the running total goes second, so a -1 from an earlier
            // overflow stays -1.
            totalBytes = safeAdd(read, totalBytes);
        }
        output.flush();
        return totalBytes;
    }

    // Returns -1 once the total would overflow; a negative total stays as it is.
    protected static int safeAdd(int a, int b) {
        if (b < 0) {
            return b;
        }
        if (b > Integer.MAX_VALUE - a) {
            return -1;
        }
        return b + a;
    }

    public static byte[] toByteArray(InputStream input) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(input, output);
        output.flush();
        return output.toByteArray();
    }

    public static byte[] toByteArray(InputStream input, int size) throws IOException {
        try {
            ByteArrayOutputStream output = size > 0 ? new ByteArrayOutputStream(size) : new ByteArrayOutputStream();
            copy(input, output);
            output.flush();
            return output.toByteArray();
        } catch (OutOfMemoryError err) {
            return null;
        }
    }

}
