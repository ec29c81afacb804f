/*
 * Declares two levels, each taking a tag, a message and a throwable; the nested Default maps warn
 * to Log.w and debug to Log.d and passes all three arguments on unchanged.
 */
package app.json;

import android.util.Log;

/**
 * Where AppLogger writes its lines.
 */
public interface LogSink {
    void warn(String tag, String msg, Throwable throwable);

    void debug(String tag, String msg, Throwable throwable);

    /**
     * Writes to the Android log.
     */
    class Default implements LogSink {
        @Override
        public void warn(String tag, String msg, Throwable throwable) {
            Log.w(tag, msg, throwable);
        }

        @Override
        public void debug(String tag, String msg, Throwable throwable) {
            Log.d(tag, msg, throwable);
        }
    }
}
