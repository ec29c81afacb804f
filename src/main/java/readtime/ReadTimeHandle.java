package readtime;

/**
 * A running count of reading time that can be ended.
 */
public interface ReadTimeHandle {
    /**
     * Ends the count; ReadTimeTask does nothing here unless it is the current task.
     */
    void destroy();
}
