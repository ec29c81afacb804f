package ttsdata;

/**
 * When and at which sentence the free read-aloud trial last stopped; -1 for none.
 */
public final class TtsFreeState {
    /**
     * -1 means the trial has not stopped yet. These are plain statics with no locking.
     */
    public static long lastTime = -1L;
    public static int lastIndex = -1;

    private TtsFreeState() {
    }
}
