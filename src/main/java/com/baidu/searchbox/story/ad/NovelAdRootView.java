package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import app.novel.readerad.ReaderAdViewProcessor;

/**
 * Root of the reader's in-chapter ad layout; it keeps the processor that fills and updates it.
 */
public class NovelAdRootView extends RelativeLayout {
    /**
     * Null until setAdViewProcessor is called. This view neither creates nor calls it.
     */
    public ReaderAdViewProcessor adViewProcessor;

    public NovelAdRootView(Context context) {
        super(context);
    }

    public NovelAdRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NovelAdRootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdViewProcessor(ReaderAdViewProcessor processor) {
        this.adViewProcessor = processor;
    }
}
