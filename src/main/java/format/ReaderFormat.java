package format;

import java.util.Collections;
import java.util.List;

/**
 * A content format (MIME type) that the reader opens.
 */
public final class ReaderFormat {
    public static final ReaderFormat TEXT_PLAIN = new ReaderFormat("text/plain");

    /** The formats of plain text files. */
    public static final List<ReaderFormat> textFormats = Collections.singletonList(TEXT_PLAIN);

    public final String name;

    /**
     * Private: the constants are the only instances, so formats can be compared with ==.
     */
    private ReaderFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
