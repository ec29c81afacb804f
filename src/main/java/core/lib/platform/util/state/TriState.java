package core.lib.platform.util.state;

/**
 * A checked state that may also be undefined: false, true, or not checkable.
 */
public enum TriState {
    B3_FALSE,
    B3_TRUE,
    /**
     * For a state that cannot be checked at all.
     */
    B3_UNDEFINED
}
