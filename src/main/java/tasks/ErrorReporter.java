package tasks;

import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Timing trace of the reader's steps: markStart remembers when a named step began, and the end of
 * the step (markEnd, log or report) writes the elapsed milliseconds to the log.
 */
public final class ErrorReporter {
    private static final String TAG = "ReaderTrace";
    /**
     * A concurrent map, because a step may start and end on different threads.
     */
    private static final ConcurrentHashMap<String, Long> starts = new ConcurrentHashMap<>();

    private ErrorReporter() {
    }

    public static void markStart(String name) {
        if (name != null) {
            // elapsedRealtime counts through sleep and ignores clock changes; starting a name
            // again replaces its start time.
            starts.put(name, SystemClock.elapsedRealtime());
        }
    }

    /** Logs the time since markStart(name); a step that was never started is logged as reached. */
    public static void markEnd(String name) {
        if (name == null) {
            return;
        }
        // The start is removed rather than read, so it is measured once: a start at 1000 and an
        // end at 1250 log "took 250 ms", and a second markEnd logs only "done".
        Long start = starts.remove(name);
        if (start != null) {
            Log.d(TAG, name + " took " + (SystemClock.elapsedRealtime() - start) + " ms");
        } else {
            Log.d(TAG, name + " done");
        }
    }

    public static void log(String name) {
        markEnd(name);
    }

    public static void report(String name) {
        markEnd(name);
    }
}
