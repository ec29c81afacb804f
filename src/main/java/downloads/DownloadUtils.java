package downloads;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Sorts downloaded files into kinds by extension and MIME type; kind 6 is a book (a text or
 * e-book file), which the book store lists, and 0 is anything else.
 */
public final class DownloadUtils {
    public static final int TYPE_OTHER = 0;
    public static final int TYPE_BOOK = 6;

    private DownloadUtils() {
    }

    /** The extension of a file name without the dot, lower case; "" when it has none. */
    public static String getExtension(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        int slash = name.lastIndexOf('/');
        int dot = name.lastIndexOf('.');
        // No extension when the last dot lies in a folder name, starts the file name, or ends it:
        // "a/b.TXT" gives "txt", "dir.v2/file" gives "", "a/.rc" gives "".
        if (dot <= slash + 1 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static String getFileExtension(String name) {
        return getExtension(name);
    }

    public static int getFileType(String extension, String mimeType) {
        String ext = extension == null ? "" : extension.toLowerCase(Locale.ROOT);
        // The extension is checked first; the MIME type matters only when the extension is not a
        // book one.
        if (ext.equals("txt") || ext.equals("epub") || ext.equals("umd")) {
            return TYPE_BOOK;
        }
        if (mimeType != null) {
            String mime = mimeType.toLowerCase(Locale.ROOT);
            // startsWith also accepts parameters, e.g. "text/plain; charset=utf-8" counts as a
            // book.
            if (mime.startsWith("text/plain") || mime.equals("application/epub+zip")) {
                return TYPE_BOOK;
            }
        }
        return TYPE_OTHER;
    }
}
