package regex;

/** Patterns of the ids that the toolbar's settings come in. */
public final class IdPatterns {

    /** A non-empty run of decimal digits (a numeric toolbar style). */
    public static final String NUMERIC = "[0-9]+";

    /**
     * Constants only. NUMERIC has no anchors: matches() tests the whole id, while find() also
     * accepts "a1".
     */
    private IdPatterns() {
    }
}
