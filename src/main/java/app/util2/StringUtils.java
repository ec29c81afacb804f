/*
 * Reads a whole InputStream into bytes and then into a String, dropping a leading UTF-8 byte order
 * mark. Read errors are logged rather than thrown, so callers get whatever was read before the
 * failure. Only readStreamToString closes the stream.
 */
package app.util2;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * StringU工具类，提供一些关于string的工具方法.
 */
public abstract class StringUtils {
    private static final String TAG = "StringUtils";

    /**
     * UTF-8 BOM 标记
     */
    private static final String UTF8Flag = "\ufeff";

    /**
     * 匹配字符串，正整数
     */
    public static String digitsRegex = "^\\d+$";

    /**
     * Reads an input stream into a byte array.
     */
    @Deprecated
    public static byte[] readStreamToBytes(final InputStream is) {
        if (is == null) {
            return null;
        }
        // Copies in 1024-byte chunks until read returns -1; an IOException ends the loop and the
        // bytes gathered so far are returned, not null. The stream is left open here.
        int len = 0;
        final ByteArrayOutputStream bos = new ByteArrayOutputStream();
        final byte[] buf = new byte[1024];

        while (true) {
            try {
                len = is.read(buf, 0, buf.length);

                if (len == -1) {
                    break;
                }

                bos.write(buf, 0, len);

            } catch (IOException e) {
                Log.e(TAG, e.toString());
                break;
            }
        }

        final byte[] bytes = bos.toByteArray();
        try {
            bos.close();
        } catch (IOException e) {
            Log.e(TAG, e.toString());
        }

        return bytes;
    }

    /**
     * Transform an input stream to a string.
     */
    @Deprecated
    public static String readStreamToString(final InputStream inputStream) {
        try {
            byte[] bytes = readStreamToBytes(inputStream);
            if (bytes != null) {
                // Decodes with the platform default charset; a leading BOM then becomes the single
                // char U+FEFF, so substring(1) removes exactly it.
                String s = new String(bytes);
                if (s.startsWith(UTF8Flag)) {
                    s = s.substring(1);
                }

                return s;
            }
        } catch (Exception e) {
            Log.e(TAG, " getStringFromInput exception: ", e);
        } finally {
            // Closed here even when reading failed; null is returned only for a null stream or an
            // exception during reading or decoding.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    Log.e(TAG, e.toString());
                }
            }
        }

        return null;
    }
}
