package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

/**
 * Image view that the reader asks the SDK for; it loads its picture from a url.
 */
public class NovelImageView extends NovelContainerImageView {
    public NovelImageView(Context context) {
        super(context);
    }

    /**
     * The constructor used for layout inflation; all image loading comes from
     * NovelContainerImageView.
     */
    public NovelImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
