/*
 * Job callback that refreshes a chapter-end comment view when its result arrives; the result is
 * cast to EmptyHolder first, so any other type throws before refresh runs.
 */
package novel.comment.ui;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelChapterEndCommentView;

import app.novel.reader.EmptyHolder;
import handler.TypedJob;

/**
 * 评论刷新
 *
 */
public class CommentRefreshListener implements TypedJob {

    public final NovelChapterEndCommentView view;

    public CommentRefreshListener(NovelChapterEndCommentView view) {
        this.view = view;
    }

    @Override
    public void onResult(Object result) {
        EmptyHolder data = (EmptyHolder) result;
        this.view.refresh();
    }
}
