package traffic;

import java.util.Locale;

/** A byte count as text with two decimals and its unit, e.g. 1536 gives "1.50KB" (callers add "/S" for a speed). */
public class SpeedFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    public final long bytes;
    public final String text;

    public SpeedFormatter(long bytes) {
        this.bytes = bytes;
        // Negative counts show as 0.00B.
        double value = Math.max(bytes, 0);
        int unit = 0;
        // Stops at TB, e.g. 1048576 gives "1.00MB". Locale.US keeps the decimal point a dot.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        this.text = String.format(Locale.US, "%.2f", value) + UNITS[unit];
    }
}
