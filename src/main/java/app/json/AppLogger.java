/*
 * Static logging gate that forwards warnings to the logger sink when logLevel is 3 or less, and
 * debug lines when it is 2 or less; a null logger drops everything.
 */
package app.json;

public final class AppLogger {

    public static LogSink logger = new LogSink.Default();

    public static int logLevel = 2;


    public static void logWarning(String tag, String msg, Throwable throwable) {
        if (logger != null && logLevel <= 3) {
            ((LogSink.Default) logger).warn(tag, msg, throwable);
        }

    }


    public static void logDebug(String tag, String msg) {
        if (logger != null && logLevel <= 2) {
            ((LogSink.Default) logger).debug(tag, msg, null);
        }
    }

}
