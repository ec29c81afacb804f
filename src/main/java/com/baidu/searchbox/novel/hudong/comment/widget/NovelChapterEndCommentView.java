/*
 * A card shown at the end of a chapter that summarises that chapter's comments. bindData fills the
 * middle text and the right label from a ToolResultInfo, using code as the comment count, message
 * as the first comment and detail as the comment id. applyTheme sets resource colors and icons,
 * with the card background matched to the reader theme reported by ReaderManager. Attaching to the
 * window registers with the event bus and repeats the comment-refresh registration. Detaching
 * unregisters from the event bus and calls register() on callback when one is set.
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

import app.novel.browser2.NovelAppHelper;

import java.math.RoundingMode;
import java.text.NumberFormat;

import eventbus.EventBusHolder;


import app.novel.tasks.Logger;

import novel.comment.binding.ChapterCommentPresenter;

import app.reader.ReaderManager;

import novel.comment.ui.CommentRefreshListener;

import novel.comment.ui.EndCommentClickListener;

import app.novel.reader.EmptyHolder;

import text.StringUtils;

import novel.ui.NovelUtils;

public class NovelChapterEndCommentView extends BaseNovelCustomView {

    public RelativeCardView rootCardView;
    public ChapterCommentPresenter callback;
    public ImageView iconView;
    public TextView midTextView;
    public TextView rightTextView;
    public ImageView rightArrowView;
    public String commentId;


    /**
     * A null commentData leaves count at 0 and firstContent null, so the card shows the
     * first-comment prompt and the zero-count right label. commentId keeps its earlier value.
     */
    private void setCommentData(final ToolResultInfo commentData) {

        int count = 0;
        String firstContent = null;

        if (commentData != null) {
            count = commentData.code;
            firstContent = commentData.message;
            this.commentId = commentData.detail;
        }

        if (midTextView != null) {
            String text = null;
            // Zero or negative counts show the first comment's text, or the prompt when that text
            // is empty.
            if (count <= 0) {
                text = TextUtils.isEmpty(firstContent) ? "快来占领本章首评" : firstContent;
            } else if (count <= 9999) {
                text = StringUtils.concat("本章评论·", count);
            } else {
                // Above 9999, the count is shown in units of 10000 with at most one decimal,
                // rounded half up. For example, 12345 gives 1.2345, formatted as "1.2", and 10000
                // gives "1" with no trailing zero. Formatting follows the default locale.
                NumberFormat format = NumberFormat.getNumberInstance();
                format.setMaximumFractionDigits(1);
                format.setRoundingMode(RoundingMode.HALF_UP);
                text =  StringUtils.builder("本章评论·").append(format.format(count / 10000.0)).append("万").toString();
            }

            midTextView.setText(text);
        }

        if (rightTextView != null) {
            // Only a count of exactly 0 selects the first label; every other count, including a
            // negative one, selects the second.
            rightTextView.setText(count == 0 ? "抢沙发" : "全部评论");
        }

    }

    public NovelChapterEndCommentView(Context context) {
        super(context, null);
    }

    public static ChapterCommentPresenter getCallback(NovelChapterEndCommentView view) {
        return view.callback;
    }

    public static String getCommentId(NovelChapterEndCommentView view) {
        return view.commentId;
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public boolean needsAttachListener() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_chapter_end_comment;
    }

    @Override
    public void findViews() {
        rootCardView = (RelativeCardView) findViewById(R.id.rcv_root_view);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        midTextView = (TextView) findViewById(R.id.tv_mid_text);
        rightTextView = (TextView) findViewById(R.id.tv_right_text);
        rightArrowView = (ImageView) findViewById(R.id.iv_right_arrow);
    }

    @Override
    public void initData() {
        // Registers a CommentRefreshListener keyed on EmptyHolder; onAttachedToWindow makes the
        // same registration.
        novel.stats.NovelUtils.register(this, EmptyHolder.class, new CommentRefreshListener(this));
    }


    /**
     * Re-applies the colors when a comment event arrives (CommentRefreshListener).
     */
    public void refresh() {
        applyTheme();
    }

    public void bindData(final ToolResultInfo commentData) {
        setCommentData(commentData);
    }

    @Override
    public void bindListeners() {
        if (null != rootCardView) {
            rootCardView.setOnClickListener(new EndCommentClickListener(this));
        }
    }

    @Override
    public void applyTheme() {
        if (null != rootCardView) {
            rootCardView.setCardBackgroundColor(getBgColorByCurrentTheme());
        }

        if (iconView != null) {
            iconView.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_chapter_end_comment_icon));
        }

        if (midTextView != null) {
            midTextView.setTextColor(NovelUtils.getResourceColor(R.color.GC1));
        }

        if (rightTextView != null) {
            rightTextView.setTextColor(NovelUtils.getResourceColor(R.color.GC4));
        }

        if (rightArrowView != null) {
            rightArrowView.setImageDrawable(NovelUtils.getResourceDrawable(R.drawable.novel_chapter_end_comment_arrow_right));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            // A failed event-bus registration is only logged, so attaching still goes on to the
            // comment-refresh registration.
            EventBusHolder.getInstance().register(this);
        } catch (Exception e) {
            Logger.error(e.toString());
        }

        novel.stats.NovelUtils.register(this, EmptyHolder.class, new CommentRefreshListener(this));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (callback != null) {
            callback.register();
        }
        // Unregisters to match the call in onAttachedToWindow.
        EventBusHolder.getInstance().unregister(this);
    }

    private int getBgColorByCurrentTheme() {

        // Used when the theme is empty, unknown, "simple", or cannot be read
        int ret = 0xFFEAEAEA;

        try {
            ReaderManager readerManager = ReaderManager.getInstance(NovelAppHelper.getContext());
            // The theme name comes from the reader's script call. The isEmpty check also keeps a
            // null result out of the string switch, which would throw on null. A non-String result
            // fails the cast and is caught like any other exception.
            String webViewTheme = (String) readerManager.invokeScript("getReaderTheme", new Object[0]);
            if (!TextUtils.isEmpty(webViewTheme)) {
                switch (webViewTheme) {
                    case "defaultDark":
                        ret = 0xFF141414;
                        break;
                    case "gray":
                        ret = 0xFFC3C3C3;
                        break;
                    case "darkyellow":
                        ret = 0xFFDFBA8C;
                        break;
                    case "parchment":
                        ret = 0xFFEDE0C6;
                        break;
                    case "eye_friendly":
                        ret = 0xFFC1DBBF;
                        break;
                    case "memory":
                        ret = 0xFFE3CFD0;
                        break;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }
}
