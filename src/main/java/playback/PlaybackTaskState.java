package playback;

/**
 * The book that the playback task plays.
 */
public class PlaybackTaskState {
    private static volatile PlaybackTaskState instance;

    public String gid;

    public String getGid() {
        return gid;
    }

    public static PlaybackTaskState getInstance() {
        if (instance == null) {
            synchronized (PlaybackTaskState.class) {
                if (instance == null) {
                    instance = new PlaybackTaskState();
                }
            }
        }
        return instance;
    }
}
