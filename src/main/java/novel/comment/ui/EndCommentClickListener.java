/*
 * Click listener for a chapter-end comment view that asks the view's presenter to open the chapter
 * comments for the view's comment id.
 */
package novel.comment.ui;

import android.view.View;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelChapterEndCommentView;

import novel.comment.binding.ChapterCommentPresenter;

public class EndCommentClickListener implements View.OnClickListener {

    public final NovelChapterEndCommentView view;

    public EndCommentClickListener(NovelChapterEndCommentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // With no presenter attached, the click is ignored.
        if (NovelChapterEndCommentView.getCallback(view) != null) {
            ChapterCommentPresenter presenter = NovelChapterEndCommentView.getCallback(view);
            presenter.openChapterComment(view, NovelChapterEndCommentView.getCommentId(view));
        }
    }
}
