package callback;

import app.listener.ResultCallback;
import app.reader.task.Listener;

/**
 * Turns the load task's events for a chapter loaded online for the voice reader into the caller's callback, like the
 * repository's OfflineLoadListener: event 0 is success; 6 fails with 1, 5 with 2, any other with 0.
 */
public class ChapterLoadListener implements Listener {
    /** The voice book repository that started the load (not used here). */
    public final Object repository;
    public final ResultCallback callback;

    public ChapterLoadListener(Object repository, ResultCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onEvent(int what, Object... args) {
        // Without a callback, events are dropped.
        if (callback == null) {
            return;
        }
        if (what == 0) {
            callback.onSuccess();
        } else {
            // Event 6 reports 1, event 5 reports 2, and every other non-zero event reports 0, so
            // event 3 reports 0.
            callback.onFailure(what == 6 ? 1 : (what == 5 ? 2 : 0));
        }
    }
}
