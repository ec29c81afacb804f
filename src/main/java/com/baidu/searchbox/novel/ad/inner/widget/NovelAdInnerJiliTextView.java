package com.baidu.searchbox.novel.ad.inner.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

/**
 * The reward-video link under an inner ad ("watch a video for ..."): shows the text it is bound
 * with, in the colour of the current theme, and hands a tap to its handler.
 */
public class NovelAdInnerJiliTextView extends TextView implements View.OnClickListener {

    /** Told when the link is tapped (the reward video is then requested). */
    public interface OnAdClickListener {
        void onClick();
    }

    public OnAdClickListener handler;

    public NovelAdInnerJiliTextView(Context context) {
        this(context, null);
    }

    public NovelAdInnerJiliTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        // Colours the text at construction, so it matches the theme even before bindText is
        // called.
        refreshText();
    }

    public NovelAdInnerJiliTextView bindText(String text) {
        // Null or empty text shows as an empty string.
        setText(TextUtils.isEmpty(text) ? "" : text);
        // The colour is applied again on every bind, so a rebind after a day/night switch picks up
        // the new theme.
        refreshText();
        return this;
    }

    /**
     * Returns this so calls chain. With a null handler, taps do nothing.
     */
    public NovelAdInnerJiliTextView setHandler(OnAdClickListener handler) {
        this.handler = handler;
        return this;
    }

    /** Applies the text colour of the current day or night theme. */
    public void refreshText() {
        setTextColor(NovelUtils.getResourceColor(R.color.GC1));
    }

    @Override
    public void onClick(View v) {
        if (handler != null) {
            handler.onClick();
        }
    }
}
