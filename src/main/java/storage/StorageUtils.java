package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.novel.browser2.NovelAppHelper;

/**
 * Where the SDK keeps its downloaded books and chapters.
 */
public final class StorageUtils {
    private StorageUtils() {
    }

    /** The directory of this name in the app's external files, or its internal files. */
    public static String getCachePath(String name) {
        Context context = NovelAppHelper.getContext();
        File root = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files directory is used instead.
        if (root == null) {
            root = context.getFilesDir();
        }
        return new File(root, name).getAbsolutePath();
    }

    /** The path under the external storage root. */
    public static String getExternalPath(String path) {
        // path is appended as it is: "/books" gives the root's path followed by "/books".
        return Environment.getExternalStorageDirectory().getAbsolutePath() + path;
    }
}
