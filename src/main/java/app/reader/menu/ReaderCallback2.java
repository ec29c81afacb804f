package app.reader.menu;

/**
 * Callback with a single completion signal.
 */
public interface ReaderCallback2 {
    void onDone();
}
