/*
 * Asks its ReaderCallback to load an organized chapter under a fresh token. It then blocks the
 * calling thread until that operation is completed, released, cancelled or interrupted. Without a
 * listener it returns at once and opens nothing.
 */
package app.reader.task;

import app.reader.ReadProgress;
import app.reader.menu.ReaderCallback;
import reader.model.CatalogInfo;
import reader.model.Chapter;

public class TimedDispatcher extends CompletionGate {

    public TimedDispatcher(ReaderCallback l) {
        listener = l;
    }

    public final void dispatch(ReadProgress evt, CatalogInfo catalog, Chapter chapter, boolean flag) {
        if (listener == null) {
            return;
        }
        long token = begin();
        if (listener != null) {
            listener.loadOrganizedChapter(token, evt, catalog, chapter, flag);
        }
        awaitPending();
    }
}
