package org.geometerplus.zlibrary.core.filesystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        // A null path also gives null.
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

    public boolean isDirectory() {
        return file.isDirectory();
    }

    public InputStream getInputStream() throws IOException {
        // The caller owns the stream and must close it.
        return new FileInputStream(file);
    }

    /** The files of this directory; empty for a plain file. */
    public List<ZLFile> directoryEntries() {
        // listFiles gives null for a plain file, a missing file or an unreadable directory. All of
        // these give an empty, unmodifiable list.
        File[] children = file.listFiles();
        if (children == null || children.length == 0) {
            return Collections.emptyList();
        }
        List<ZLFile> entries = new ArrayList<ZLFile>(children.length);
        for (File child : children) {
            entries.add(new ZLFile(child));
        }
        return entries;
    }

    public long size() {
        // 0 for a file that does not exist.
        return file.length();
    }

    public ZLFile getParent() {
        // Null at the file system's root or for a bare relative name.
        File parent = file.getParentFile();
        return parent == null ? null : new ZLFile(parent);
    }
}
