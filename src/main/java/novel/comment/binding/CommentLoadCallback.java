/*
 * Job that, on an event, unregisters itself from the event bus and then asks the presenter to load
 * comments into the stored view.
 */
package novel.comment.binding;

import android.view.View;

import eventbus.EventBusHolder;
import handler.TypedJob;

public class CommentLoadCallback implements TypedJob {
    public final ChapterCommentPresenter owner;
    public final View view;

    public CommentLoadCallback(ChapterCommentPresenter owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onEvent(Object message) {
        EventBusHolder.getInstance().unregister(this);
        owner.loadComments(view);
    }

}
