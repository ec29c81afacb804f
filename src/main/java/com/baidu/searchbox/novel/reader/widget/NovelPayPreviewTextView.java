/*
 * Lays out pay-preview text with a comment view placed just after the end of its last visible
 * line. The text goes in a TextView capped at MaxLines, and the comment view starts INVISIBLE on
 * top of it in the frame. updateText sets the text and adds a PayPreviewLayoutListener to the
 * global layout pass. layoutComment then measures the text layout. If the comment plus leftGap
 * fits beside the last line, it is positioned there and shown. Otherwise the text is ellipsized
 * and set again with readCache true, which leaves the cached text field holding the caller's
 * original text.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.novel.hudong.comment.widget.NovelPayPreviewCommentView;

import app.novel.browser2.NovelAppHelper;

import novel.comment.binding.ChapterCommentPresenter;

import quabevel.PayPreviewLayoutListener;

import model.ToolResultInfo;

import app.novel.util.ScreenUtils;

public class NovelPayPreviewTextView extends FrameLayout {

    /**
     * This cap applies to textView in init and to layoutComment's line count; changing it after
     * init affects only layoutComment.
     */
    public int MaxLines = 7;
    public CharSequence text;
    public TextView textView;
    public NovelPayPreviewCommentView commentView;
    /**
     * 用于记录评论视图的位置
     */
    public LayoutParams commentParams;
    /**
     * leftGap separates the comment from the text, and rightGap keeps space at the right edge;
     * both are 14 dp.
     */
    public int leftGap;
    public int rightGap;

    public NovelPayPreviewTextView(Context context) {
        super(context);
        init();
    }

    public NovelPayPreviewTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NovelPayPreviewTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        NovelAppHelper.getContext();
        leftGap = ScreenUtils.dpToPx(14.0f);
        NovelAppHelper.getContext();
        rightGap = ScreenUtils.dpToPx(14.0f);

        textView = new TextView(getContext());
        textView.setLineSpacing(1, 1.2f);
        textView.setIncludeFontPadding(false);
        textView.setMaxLines(MaxLines);

        commentView = new NovelPayPreviewCommentView(NovelAppHelper.getContext());
        commentParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        commentView.setLayoutParams(commentParams);
        // INVISIBLE rather than GONE keeps the comment view measured, so layoutComment can read
        // its width and height before it is shown.
        commentView.setVisibility(INVISIBLE);

        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(commentView);
    }


    public void setTextSize(int unit, float value) {
        if (textView != null) {
            textView.setTextSize(unit, value);
        }

    }


    /**
     * With readCache false, text that equals the stored non-empty text is ignored, and new text is
     * cached. With readCache true, the duplicate check is skipped and the cache is left alone, so
     * an ellipsized version never replaces the original.
     */
    public final void updateText(CharSequence charSequence, boolean readCache) {
        if (!readCache) {
            if (!TextUtils.isEmpty(text) && text.equals(charSequence)) {
                return;
            }
            text = charSequence;
        }
        textView.setText(charSequence);
        ViewTreeObserver observer = textView.getViewTreeObserver();
        // Each call adds another layout listener that carries the text just set, so the comment
        // position is worked out again after the next layout pass.
        observer.addOnGlobalLayoutListener(new PayPreviewLayoutListener(this,charSequence));
    }

    public void setComment(String userId, ToolResultInfo toolInfo) {
        if (commentView != null) {
            commentView.bindData(toolInfo, new ChapterCommentPresenter(userId));
        }
    }

    public void setText(CharSequence charSequence) {
        updateText(charSequence, false);
    }


    public void setTextColor(int textColor) {
        if (textView != null) {
            textView.setTextColor(textColor);
        }

    }

    public static void layoutComment(NovelPayPreviewTextView view, CharSequence charSequence) {
        int arrowWidth = 0;
        int arrowHeight = 0;

        RelativeLayout tempCommentView = view.commentView;
        TextView textView = view.textView;
        // If there is no comment view, its width and height stay 0, and the layout leaves no room
        // for it.
        if (tempCommentView != null) {
            arrowWidth = tempCommentView.getWidth();
            arrowHeight = tempCommentView.getHeight();
        }
        Layout layout = textView.getLayout();
        // Before textView has been laid out, getLayout returns null and nothing is positioned.
        if (layout != null) {
            // The count is capped at MaxLines: text laid out in 10 lines gives lineCount 7 and
            // lastLineIndex 6.
            int lineCount = Math.min(layout.getLineCount(), view.MaxLines);
            int lastLineIndex = lineCount - 1;
            float lastLineWidth = layout.getLineWidth(lastLineIndex);
            view.textView.setMaxLines(lineCount);
            int lastLineTextSize = (int) view.textView.getTextSize();
            int endIndex = layout.getLineEnd(lastLineIndex);

            int viewWidth = view.getWidth();
            float surpassWidth = arrowWidth + lastLineWidth + view.leftGap - (viewWidth - view.getPaddingRight() - view.getPaddingLeft());
            if (surpassWidth > 0) {
                TextPaint textPaint = view.textView.getPaint();
                int totalLayoutWidth = 0;
                int length = Math.min(lineCount, layout.getLineCount());

                for (int i = 0; i < length; i++) {
                    totalLayoutWidth += layout.getLineWidth(i);
                }

                // The space left is the summed widths of the visible lines, less room for the
                // comment and both gaps. For example, 7 lines of 950 give 6650, minus (60 + 42)
                // and 42, which leaves 6506.
                int ellipsizeWidth = totalLayoutWidth - (arrowWidth + view.leftGap) - view.rightGap;
                CharSequence ellipsizeStr = TextUtils.ellipsize(charSequence, textPaint, ellipsizeWidth, TextUtils.TruncateAt.END);
                // Setting the shorter text triggers another layout pass, whose listener runs
                // layoutComment again with a shorter last line.
                view.updateText(ellipsizeStr, true);

            } else {
                int lastLineHeight = layout.getLineBottom(lastLineIndex) - layout.getLineTop(lastLineIndex);
                // The comment starts leftGap past the end of the last line.
                view.commentParams.leftMargin = (int) lastLineWidth + view.leftGap;
                // This centres the comment on the last line. For example, a line bottom of 400,
                // line height 60 and comment height 40 give 400 − 30 − 20 = 350.
                view.commentParams.topMargin = layout.getLineBottom(lastLineIndex) - lastLineHeight / 2 - arrowHeight / 2;
                if (view.commentView != null) {
                    view.commentView.setLayoutParams(view.commentParams);
                    view.commentView.setVisibility(VISIBLE);
                }
            }
        }
    }

}
