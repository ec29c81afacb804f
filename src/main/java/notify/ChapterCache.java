package notify;

/**
 * The chapter the reader shows now, kept for the notification.
 */
public final class ChapterCache {
    /**
     * Null until set, of any type, so code that reads it must check and cast.
     */
    public static Object current;

    private ChapterCache() {
    }
}
