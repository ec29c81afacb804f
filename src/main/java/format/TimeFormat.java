package format;

/**
 * Time texts of the reader: the member time left, and when the last page ad was closed.
 */
public final class TimeFormat {
    /**
     * Milliseconds since the epoch; 0 until onCanvasClosed first runs.
     */
    public static long canvasClosedTime;

    private TimeFormat() {
    }

    /** The time left, given in seconds, as "N天", "N小时" or "N分钟". */
    public static String formatRemain(int seconds) {
        if (seconds >= 86400) {
            return (seconds / 86400) + "天";
        }
        if (seconds >= 3600) {
            return (seconds / 3600) + "小时";
        }
        // Units are truncated: 7199 s gives "1小时", 90 s gives "1分钟", and under a minute still
        // shows "1分钟".
        return Math.max(1, seconds / 60) + "分钟";
    }

    public static void onCanvasClosed() {
        canvasClosedTime = System.currentTimeMillis();
    }
}
