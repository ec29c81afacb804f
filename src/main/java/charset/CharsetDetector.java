package charset;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Guesses the text encoding of a local book file from its first bytes (the platform's ICU
 * detector does the statistics). ReaderPluginApi keeps one instance.
 */
public class CharsetDetector {

    public static CharsetDetector instance;

    /** Bytes read from the start of the file; enough for the detector's statistics. */
    public static final int SAMPLE_SIZE = 8192;

    /**
     * Returns the detected charset name, or null when nothing matches.
     */
    public String detect(String fileName) throws IOException {
        byte[] sample = new byte[SAMPLE_SIZE];
        int length;
        try (InputStream in = new BufferedInputStream(new FileInputStream(fileName))) {
            // A single read may return fewer bytes than the file holds, and an empty file gives
            // -1.
            length = in.read(sample);
        }
        // An empty file yields no guess.
        if (length <= 0) {
            return null;
        }
        // The detector sees only the bytes read, so a 300-byte file passes 300 bytes, not 8192
        // with zero padding.
        byte[] data = length == SAMPLE_SIZE ? sample : java.util.Arrays.copyOf(sample, length);
        android.icu.text.CharsetDetector detector = new android.icu.text.CharsetDetector();
        detector.setText(data);
        android.icu.text.CharsetMatch match = detector.detect();
        return match != null ? match.getName() : null;
    }
}
