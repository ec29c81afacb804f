package readerhelper;

/**
 * The click state of the reader's reward entry ("click" or "unclick").
 */
public final class ClickStateHolder {
    /**
     * Starts as "unclick"; setState takes any string, null included.
     */
    public static String state = "unclick";

    private ClickStateHolder() {
    }

    public static void setState(String newState) {
        state = newState;
    }
}
