package readerhelper;

/**
 * Counts how long read-aloud plays: start and resume open a stretch, stop closes it, report hands
 * the total to the statistics and starts counting again.
 */
public final class TtsTracker {
    public static boolean started;
    public static boolean paused;
    public static long startTime;
    public static long totalTime;

    private TtsTracker() {
    }

    public static void start() {
        started = true;
        paused = false;
        startTime = System.currentTimeMillis();
    }

    public static void resume() {
        // A stretch already open is kept, so a resume while playing does not restart its count.
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }
        paused = false;
    }

    public static void stop() {
        // A zero start time means no open stretch, so a second stop adds nothing.
        if (startTime != 0L) {
            totalTime += System.currentTimeMillis() - startTime;
            startTime = 0L;
        }
    }

    public static void report() {
        if (totalTime > 0L) {
            // Sent in whole seconds: 2500 ms goes as "2".
            novel.stats.NovelUtils.logDownloadEvent("novel", "duration", "reader_setting", "tts_play_time",
                    String.valueOf(totalTime / 1000L));
        }
        totalTime = 0L;
        started = false;
    }
}
