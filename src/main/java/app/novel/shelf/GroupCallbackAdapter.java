/*
 * Forwards play-time callbacks to the group activity. A start event hands its book id to
 * handleBookStatus, and a stop event hands the same kind of id to cancelGroupDownload.
 */
package app.novel.shelf;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfGroupActivity;
import novel.playback.listeners.PlayTimeListener;

public class GroupCallbackAdapter implements PlayTimeListener {

    public final NovelShelfGroupActivity activity;

    public GroupCallbackAdapter(
            NovelShelfGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(long bookId) {
        activity.handleBookStatus(bookId);
    }

    @Override
    public void onStop(long bookId) {
        activity.cancelGroupDownload(bookId);
    }

}
