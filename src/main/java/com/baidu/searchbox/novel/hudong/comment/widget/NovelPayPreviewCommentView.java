/*
 * A comment entry card in the pay preview, with one text line for the chapter's comment count.
 * bindData stores the presenter and logs a show event when one is given. It then either asks the
 * presenter to loadComments for this view when no comment id is available, or formats the given
 * data at once; bindComment formats data directly. Clicks anywhere on the view go to
 * PayPreviewClickListener, and detaching calls register() on the presenter. Colors come from fixed
 * resources rather than from the reader theme.
 */
package com.baidu.searchbox.novel.hudong.comment.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.ui.cardview.RelativeCardView;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import model.ToolResultInfo;

import java.math.RoundingMode;
import java.text.NumberFormat;


import novel.comment.binding.ChapterCommentPresenter;

import novel.comment.ui.PayPreviewClickListener;

import text.StringUtils;

import novel.ui.NovelUtils;

public class NovelPayPreviewCommentView extends BaseNovelCustomView {

    public RelativeCardView rootCardView;
    public ChapterCommentPresenter callback;
    public ImageView iconView;
    public TextView textView;
    public String commentId;

    public NovelPayPreviewCommentView(Context context) {
        super(context, null);
    }

    public static ChapterCommentPresenter getCallback(NovelPayPreviewCommentView view) {
        return view.callback;
    }

    public static String getCommentId(NovelPayPreviewCommentView view) {
        return view.commentId;
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_pay_preview_comment;
    }

    @Override
    public void findViews() {
        rootCardView = (RelativeCardView) findViewById(R.id.rcv_root_view);
        iconView = (ImageView) findViewById(R.id.iv_icon) ;
        textView = (TextView) findViewById(R.id.tv_text);
    }

    @Override
    public void initData() {

    }

    /**
     * code is the count and detail the comment id. A null commentData shows the plain label and
     * leaves commentId unchanged.
     */
    private void setCommentData(final ToolResultInfo commentData) {

        int count = 0;
        if (commentData != null) {
            count = commentData.code;
            this.commentId = commentData.detail;
        }

        if (null != textView) {

            String countString = null;
            if (count <= 0) {
                countString = "本章评论";

            } else if (count < 9999) {
                countString = StringUtils.concat("本章评论·", count);

            } else {
                NumberFormat format = NumberFormat.getNumberInstance();
                format.setMaximumFractionDigits(1);
                format.setRoundingMode(RoundingMode.HALF_UP);
                countString = StringUtils.builder("本章评论·").append(format.format(count / 10000.0)).append("万").toString();
            }

            textView.setText(countString);

        }

    }

    public void bindComment(final ToolResultInfo commentData) {
        setCommentData(commentData);
    }

    public void bindData(final ToolResultInfo commentData, ChapterCommentPresenter callback) {

        this.callback = callback;

        if (callback != null) {
            novel.stats.NovelUtils.logDownloadEvent("novel", "show", "readpage", "chapterscomment", null);
        }

        // Missing data, or an empty detail meaning no comment id, triggers loading through the
        // presenter instead of showing a count. Without a presenter, the text is left as it was.
        if (commentData == null || TextUtils.isEmpty(commentData.detail)) {
            if (callback != null) {
                callback.loadComments(this);
            }
        } else {
            setCommentData(commentData);
        }
    }

    @Override
    public void bindListeners() {
        // The listener is set on the whole view, not only on rootCardView.
        this.setOnClickListener(new PayPreviewClickListener(this));
    }

    @Override
    public void applyTheme() {
        if (null != rootCardView) {
            rootCardView.setCardBackgroundColor(NovelUtils.getResourceColor(R.color.NC215));
        }

        if (iconView != null) {
            iconView.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_pay_preview_comment_icon));
        }

        if (textView != null) {
            textView.setTextColor(NovelUtils.getResourceColor(R.color.NC1));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (callback != null) {
            callback.register();
        }
    }

}
