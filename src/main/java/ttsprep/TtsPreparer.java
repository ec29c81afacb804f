/*
 * Holds one shared instance whose prepare call refills the text queue of the task source before
 * read-aloud starts, and records that it did.
 */
package ttsprep;

/**
 * Gets read-aloud ready before it starts: the text queue is filled.
 */
public class TtsPreparer {
    private static volatile TtsPreparer instance;

    public boolean prepared;

    public void prepare() {
        canvasad.TtsTaskSource.getInstance().queue.refill();
        // Set only after the refill returns, so a refill that throws leaves prepared false.
        prepared = true;
    }

    public static TtsPreparer getInstance() {
        if (instance == null) {
            synchronized (TtsPreparer.class) {
                if (instance == null) {
                    instance = new TtsPreparer();
                }
            }
        }
        return instance;
    }
}
