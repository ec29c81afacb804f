/*
 * Receives the comment list request result and passes its ToolResultInfo to the presenter's
 * showComments for the stored view; failures are ignored.
 */
package novel.comment.binding;

import android.view.View;

import commentmodel.CommentListResult;
import novel.util.ResultCallback;

public class CommentListCallback implements ResultCallback {

    public final ChapterCommentPresenter owner;
    public final View view;

    public CommentListCallback(ChapterCommentPresenter owner, View view) {
        this.owner = owner;
        this.view = view;
    }
    @Override
    public void onFailure() {
    }
    @Override
    public void onResult(Object data) {
        // The data is expected to be a CommentListResult; any other type throws
        // ClassCastException.
        CommentListResult commentResult = (CommentListResult) data;
        // A null result ends here, so nothing is shown and the view keeps its current content.
        if (commentResult != null) {
            owner.showComments(view, commentResult.getResultInfo());
        }
    }
}
