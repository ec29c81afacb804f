package exitstate;

/**
 * Whether the reader is on its way out.
 */
public final class ExitState {
    /**
     * Starts false; nothing in this class sets or resets it.
     */
    public static boolean exiting;

    private ExitState() {
    }
}
