package callback;

import app.listener.ResultCallback;

/**
 * Turns the load task's events for a book's directory loaded online for the voice reader into the
 * caller's callback, the same way as ChapterLoadListener does for a chapter.
 */
public class OnlineBookLoadListener extends ChapterLoadListener {

    /**
     * Nothing is overridden, so events map exactly as in ChapterLoadListener.
     */
    public OnlineBookLoadListener(Object repository, ResultCallback callback) {
        super(repository, callback);
    }
}
