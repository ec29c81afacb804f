package app.zip2;

import java.io.IOException;

/**
 * A zip archive that cannot be read as the scan expects.
 */
public class ZipException extends IOException {
    /**
     * As an IOException it passes through read paths that already declare IOException.
     */
    public ZipException(String message) {
        super(message);
    }
}
