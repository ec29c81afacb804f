package tasks;

/**
 * The read-aloud voice role that the statistics are counted for, and the last event logged.
 */
public class TtsStatState {
    private static volatile TtsStatState instance;

    /**
     * Empty until a role is set; it is sent with every logged event.
     */
    public String currentRole = "";
    public Object lastEvent;

    public static TtsStatState getInstance() {
        if (instance == null) {
            synchronized (TtsStatState.class) {
                if (instance == null) {
                    instance = new TtsStatState();
                }
            }
        }
        return instance;
    }

    public void onEvent(Object event) {
        // Kept even when null, but only non-null events are logged.
        lastEvent = event;
        if (event != null) {
            novel.stats.NovelUtils.logDownloadEvent("novel", "click", "reader_setting", String.valueOf(event), currentRole);
        }
    }
}
