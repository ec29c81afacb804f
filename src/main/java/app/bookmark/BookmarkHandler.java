package app.bookmark;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;

import reader.core.bookmark.model.SyncState;

/**
 * Runs on the main looper so task chaining is serialized with other main-thread work.
 */
public class BookmarkHandler extends Handler {

    public final BookmarkStore store;

    public BookmarkHandler(BookmarkStore store, Looper looper) {
        super(looper);
        this.store = store;
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        // a finished background task releases the store and starts the next queued one
        if (what == 1 || what == 2 || what == 3 || what == 4) {
            // Released here; a queued task started below claims the store again.
            this.store.syncState = SyncState.PROCESSED;
            LinkedList<Runnable> pendingTasks = this.store.pendingTasks;
            if (pendingTasks != null && pendingTasks.size() > 0) {
                // Only one queued task starts per finished task, so writes stay strictly one at a
                // time.
                Runnable task = this.store.pendingTasks.removeFirst();
                if (task != null) {
                    // busy until this task reports back, so a new add or remove queues behind it
                    this.store.syncState = SyncState.PROCESSING;
                    new Thread(task, "bookmark_task").start();
                }
            }
        }
    }

}
