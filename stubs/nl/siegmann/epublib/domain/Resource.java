// Stand-in for the epublib library, which no registry serves under this package: one file of an epub book, its bytes and its place in the book.
package nl.siegmann.epublib.domain;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class Resource {
    public final byte[] data;
    public final String href;
    public String inputEncoding = "UTF-8";

    /** Reads the whole stream; href is the file's path inside the book. */
    public Resource(InputStream in, String href) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        this.data = out.toByteArray();
        this.href = href;
    }

    public String getHref() {
        return href;
    }

    /** The file's text in its encoding. */
    public Reader getReader() throws IOException {
        return new InputStreamReader(new ByteArrayInputStream(data), inputEncoding);
    }
}
