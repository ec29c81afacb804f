/*
 * Main-thread step that binds a loaded comment to its target view. Only a non-null comment with
 * non-empty detail is bound; a chapter-end view gets bindData plus a reader refresh, a pay-preview
 * view gets bindComment, and any other view is left unchanged.
 */
package novel.comment.binding;

import android.text.TextUtils;
import android.view.View;

import app.reader.ReaderManager;
import com.baidu.searchbox.novel.hudong.comment.widget.NovelChapterEndCommentView;
import com.baidu.searchbox.novel.hudong.comment.widget.NovelPayPreviewCommentView;
import app.novel.browser2.NovelAppHelper;
import model.ToolResultInfo;

public class CommentViewUpdater implements Runnable {
    public final ToolResultInfo comment;
    public final View view;

    /**
     * The presenter argument is not stored; only the comment and the view are kept.
     */
    public CommentViewUpdater(ChapterCommentPresenter presenter, ToolResultInfo comment,
            View view) {
        this.comment = comment;
        this.view = view;
    }

    @Override
    public void run() {
        if (this.comment != null && !TextUtils.isEmpty(comment.detail)) {
            if (view instanceof NovelChapterEndCommentView) {
                ((NovelChapterEndCommentView) view).bindData(comment);
                ReaderManager.getInstance(NovelAppHelper.getContext()).scheduleRefresh();
            } else if (view instanceof NovelPayPreviewCommentView) {
                ((NovelPayPreviewCommentView) view).bindComment(comment);
            }
        }

    }

}
