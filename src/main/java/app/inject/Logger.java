package app.inject;

/**
 * Contract for logging a statistics event (a TabContext event name) with variable string
 * arguments.
 */
public interface Logger {
    void inject(String type, String ...args);
}
