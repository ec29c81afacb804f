/*
 * Represents a path inside the Android app's bundled assets as a file node, reaching the assets
 * through the owner's context on every call. exists and isDirectory probe the path by trying to
 * open it as a stream and, for existence, by listing it as a folder. size asks openFd for the
 * length and, if that fails, counts bytes by skipping through a stream; the result is kept in
 * cachedSize so the work happens once. Parent links come either from a given parent, whose path is
 * joined with '/', or from the path-only constructor, which builds the whole chain of ancestors
 * back to an empty root path.
 */
package app.asset.files;

import android.content.res.AssetFileDescriptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

import filesystem.PathFile;
import app.reader.controller.ReaderApp;

public final class AssetFile extends PathFile {
    public final AssetFile parentFile;
    /**
     * -1 means not yet measured. A failed measurement stores 0, which is then cached like a real
     * size.
     */
    public long cachedSize = -1;

    public final ReaderApp owner;

    @Override
    public ZLFile getParent() {
        return parentFile;
    }

    public AssetFile(ReaderApp owner, AssetFile parentFile, String pathName) {
        // The parent must be non-null because its path is read here. A parent "fonts" with name
        // "a.ttf" gives "fonts/a.ttf", while the empty root path gives just "a.ttf".
        super((parentFile.path.length() != 0) ? (parentFile.path + '/' + pathName) : pathName);

        this.owner = owner;
        this.parentFile = parentFile;
    }

    @Override
    public boolean exists() {
        try {
            // Only files can be opened as a stream; a folder throws, and the check falls through
            // to listing.
            InputStream sign = ReaderApp.getContext(owner).getAssets().open(path);
            if (sign != null) {
                sign.close();
                return true;
            }
        } catch (IOException ignored) {
        }

        try {
            String[] children = ReaderApp.getContext(owner).getAssets().list(path);
            // A folder counts as existing only if it lists at least one entry, so an empty or
            // missing folder gives false.
            return children != null && children.length != 0;
        } catch (IOException ignored) {
        }
        return false;
    }

    @Override
    public boolean isDirectory() {
        try {
            // Any path that cannot be opened as a stream, including one that does not exist, is
            // reported as a directory.
            InputStream sign = ReaderApp.getContext(owner).getAssets().open(path);
            if (sign == null) return true;
            sign.close();
        } catch (IOException ignored) {
            return true;
        }
        return false;
    }

    @Override
    public InputStream getInputStream() throws IOException {
        if (ReaderApp.getContext(owner) == null) {
            return null;
        }
        return ReaderApp.getContext(owner).getAssets().open(path);
    }

    @Override
    public List<ZLFile> directoryEntries() {
        try {
            String[] items = ReaderApp.getContext(owner).getAssets().list(path);
            if (items != null && items.length != 0) {
                ArrayList<ZLFile> entries = new ArrayList<ZLFile>(items.length);
                for (String p : items) {
                    // Passing this as the parent makes each child's path the path of this folder
                    // plus '/' and the item name.
                    entries.add(new AssetFile(owner, this, p));
                }
                return entries;
            }
        } catch (IOException ignored) {
        }
        return Collections.emptyList();
    }

    /**
     * Each skip asks for 0x100000 bytes (1 MiB).
     */
    private static final int BUFFER_SIZE = 0x100000;

    public final long measureByReading() {
        try {
            InputStream in = null;
            if(ReaderApp.getContext(owner)!=null){
                in = ReaderApp.getContext(owner).getAssets().open(path);
            }
            // Without a context there is nothing to read, and the size is reported as 0.
            if (in == null) return 0;
            try {
                long totalBytes = 0;
                long skipped;
                do {
                    skipped = in.skip(BUFFER_SIZE);
                    totalBytes += skipped;
                } while (skipped >= BUFFER_SIZE);
                return totalBytes;
            } finally {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        } catch (IOException ignored) {
        }
        return 0;
    }


    @Override
    public long size() {
        if (cachedSize == -1) {
            try {
                // If openFd throws, the length is measured by reading the stream instead.
                AssetFileDescriptor fd = ReaderApp.getContext(owner).getAssets().openFd(path);
                if (fd == null) {
                    cachedSize = measureByReading();
                } else {
                    cachedSize = fd.getLength();
                    fd.close();
                }
            } catch (IOException e) {
                cachedSize = measureByReading();
            }
        }
        return cachedSize;
    }

    /**
     * Builds the ancestors recursively by cutting at the last '/'. "a/b/c" gets parent "a/b", then
     * "a", then "", and the empty path ends the chain with a null parent.
     */
    public AssetFile(ReaderApp owner, String pathName) {
        super(pathName);
        this.owner = owner;

        if (pathName.length() == 0) {
            parentFile = null;
        } else {
            String parentPath = pathName.lastIndexOf('/') >= 0 ? pathName.substring(0, pathName.lastIndexOf('/')) : "";
            parentFile = new AssetFile(owner, parentPath);
        }
    }
}
