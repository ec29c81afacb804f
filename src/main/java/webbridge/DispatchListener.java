package webbridge;

/**
 * Told when the browser has dispatched a page.
 */
public interface DispatchListener {
    /**
     * Takes no arguments; the listener learns only that a dispatch happened.
     */
    void dispatch();
}
