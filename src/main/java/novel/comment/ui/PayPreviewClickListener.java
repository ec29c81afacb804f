/*
 * Forwards taps on a paid-preview comment view to its presenter, which opens chapter comments
 * using the view's comment id.
 */
package novel.comment.ui;

import android.view.View;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelPayPreviewCommentView;

import novel.comment.binding.ChapterCommentPresenter;

/**
 * 购买预览点击事件
 *
 */
public class PayPreviewClickListener implements View.OnClickListener {

    public final NovelPayPreviewCommentView view;

    public PayPreviewClickListener(NovelPayPreviewCommentView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // With no presenter, the tap does nothing; the getter is called again to fetch the
        // presenter.
        if (NovelPayPreviewCommentView.getCallback(view) != null) {
            ChapterCommentPresenter presenter = NovelPayPreviewCommentView.getCallback(view);
            presenter.openChapterComment(view, NovelPayPreviewCommentView.getCommentId(view));
        }
    }
}
