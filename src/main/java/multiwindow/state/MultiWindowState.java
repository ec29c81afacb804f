package multiwindow.state;

/**
 * Whether the app's screens are shown in multi-window mode, as the last screen told it.
 */
public final class MultiWindowState {
    /**
     * Volatile, so a read on any thread sees the last update.
     */
    public static volatile boolean inMultiWindowMode;

    private MultiWindowState() {
    }

    public static void update(boolean isInMultiWindowMode) {
        inMultiWindowMode = isInMultiWindowMode;
    }
}
