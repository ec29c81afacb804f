package app.zip2;

import java.io.IOException;
import java.io.InputStream;

import org.geometerplus.zlibrary.core.filesystem.ZLFile;

/**
 * The file that a ZipFile reads; each reader opens its own stream on it.
 */
public class ZipFileSource {
    public final ZLFile file;

    public ZipFileSource(ZLFile file) {
        this.file = file;
    }

    public InputStream openInputStream() throws IOException {
        // The caller owns the returned stream and closes it.
        return file.getInputStream();
    }
}
