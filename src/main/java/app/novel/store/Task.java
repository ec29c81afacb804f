package app.novel.store;

/**
 * Work that the store runs after a database write (see DbWriteRunnable).
 */
public interface Task {
    /**
     * Runs once the write it follows is done; it receives nothing from that write.
     */
    void run();
}
