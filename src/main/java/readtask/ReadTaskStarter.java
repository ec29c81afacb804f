package readtask;

/**
 * Starts the reading-time task of the activity campaign.
 */
public final class ReadTaskStarter {
    public static long startTime;

    private ReadTaskStarter() {
    }

    public static void start() {
        // Each call restarts the clock and overwrites any earlier start time.
        startTime = System.currentTimeMillis();
    }
}
