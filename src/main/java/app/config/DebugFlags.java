package app.config;

/**
 * Switches of the reader's reports: while disabled is set, the reader start is not reported
 * over the bridge (OnlineChapterLoadTask.reportReaderStart).
 */
public final class DebugFlags {
    /**
     * This is false by default, so the reader start is reported unless it is set.
     */
    public static boolean disabled;

    private DebugFlags() {
    }
}
