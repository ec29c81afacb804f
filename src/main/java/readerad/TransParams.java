package readerad;

/**
 * The text added to the parameters of the reader's transcoding page.
 */
public final class TransParams {
    /**
     * Shared by all callers, so setting it changes the text for every later page.
     */
    public static String suffix = "";

    private TransParams() {
    }
}
