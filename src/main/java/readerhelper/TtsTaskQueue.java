package readerhelper;

import java.util.ArrayList;
import java.util.List;

import novel.novel.reader.book.ad.TtsTask;

/**
 * The texts waiting to be read aloud, and the texts that refill the queue when it runs low.
 */
public class TtsTaskQueue {
    public List<TtsTask> tasks = new ArrayList<>();
    public final List<TtsTask> pending = new ArrayList<>();

    /**
     * Only stages the task; it reaches tasks on the next refill.
     */
    public void add(TtsTask task) {
        pending.add(task);
    }

    /** Moves the waiting texts into the queue. */
    public void refill() {
        // Waiting texts go after those already queued, in the order they were added.
        tasks.addAll(pending);
        pending.clear();
    }
}
