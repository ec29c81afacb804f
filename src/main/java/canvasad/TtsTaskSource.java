package canvasad;

import readerhelper.TtsTaskQueue;

/**
 * Holds the queue of texts that the reader reads aloud.
 */
public class TtsTaskSource {
    /**
     * The field is volatile for the double-checked creation in getInstance.
     */
    private static volatile TtsTaskSource instance;

    /**
     * One queue per process, made with the single instance.
     */
    public TtsTaskQueue queue = new TtsTaskQueue();

    public static TtsTaskSource getInstance() {
        if (instance == null) {
            synchronized (TtsTaskSource.class) {
                if (instance == null) {
                    instance = new TtsTaskSource();
                }
            }
        }
        return instance;
    }
}
