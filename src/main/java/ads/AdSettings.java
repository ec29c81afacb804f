package ads;

/**
 * The log callback that the host hands to FallbackLogger.init; once set, it takes every logged
 * message and throwable in place of Logcat.
 */
public interface AdSettings {
    void log(String msg, Throwable throwable);
}
