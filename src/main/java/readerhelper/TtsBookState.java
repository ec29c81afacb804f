package readerhelper;

/**
 * The book whose read-aloud was paused last; -1 for none.
 */
public final class TtsBookState {
    /**
     * Starts at -1, so no book counts as paused until one is set.
     */
    public static long bookId = -1L;

    private TtsBookState() {
    }
}
