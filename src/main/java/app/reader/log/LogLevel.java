package app.reader.log;

/**
 * The level of a reader log line.
 */
public enum LogLevel {
    DEBUG,
    INFO,
    ERROR
}
