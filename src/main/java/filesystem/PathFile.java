package filesystem;

import java.io.File;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

/**
 * A file that a path names inside some store other than the disk (the app's assets, say): the
 * subclass opens, lists and measures it, and the path is what it goes by.
 */
public abstract class PathFile extends ZLFile {
    public final String path;

    protected PathFile(String path) {
        // The File only serves the superclass; getPath returns the path string as given.
        super(new File(path));
        this.path = path;
    }

    @Override
    public String getPath() {
        return path;
    }
}
