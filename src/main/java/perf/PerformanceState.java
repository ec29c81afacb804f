package perf;

/** Whether the start-reader performance event has been logged in this process (it is logged once). */
public final class PerformanceState {
    public static boolean startReaderReported;

    private PerformanceState() {
    }
}
