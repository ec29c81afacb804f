/*
 * Wraps a zip entry's stream so that closing it closes the wrapped stream first and then the
 * ZipFile it came from.
 */
package app.zip;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

public class ZipEntryInputStream extends FilterInputStream {
    private final ZipFile zipFile;

    public ZipEntryInputStream(InputStream in, ZipFile zipFile) {
        super(in);
        this.zipFile = zipFile;
    }

    @Override
    public void close() throws IOException {
        super.close();
        zipFile.close();
    }
}
