package org.geometerplus.zlibrary.core.filesystem;

import java.io.File;

/**
 * A file of the reader, named by its path.
 */
public class ZLFile {
    public final File file;

    public ZLFile(File file) {
        this.file = file;
    }

    /** The file at the path, or null for an empty path. */
    public static ZLFile createFileByPath(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        return new ZLFile(new File(path));
    }

    public boolean exists() {
        return file.exists();
    }

    public String getPath() {
        return file.getPath();
    }
}
