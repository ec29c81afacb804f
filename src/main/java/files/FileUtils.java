package files;

import java.io.File;

/**
 * File operations of the SDK.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes the file, or the directory with everything in it; true when nothing is left. */
    public static boolean delete(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles gives null on an I/O error, and those children are then skipped.
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        // Also true when the file was already gone; a child left behind makes the directory's
        // delete fail.
        return file.delete() || !file.exists();
    }
}
