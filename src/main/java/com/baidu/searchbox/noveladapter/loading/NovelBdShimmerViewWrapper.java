package com.baidu.searchbox.noveladapter.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The loading placeholder shown while a list loads: a centred progress indicator; the type says
 * which list the placeholder stands for.
 */
public class NovelBdShimmerViewWrapper extends FrameLayout {
    /**
     * Only stored; the placeholder looks the same for every type.
     */
    public int type;

    public NovelBdShimmerViewWrapper(Context context) {
        this(context, null);
    }

    public NovelBdShimmerViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setType(int type) {
        this.type = type;
    }

    public void startLoading() {
        // Only visibility changes; the ProgressBar animates by itself while shown, and GONE also
        // gives up its layout space.
        setVisibility(VISIBLE);
    }

    public void stopLoading() {
        setVisibility(GONE);
    }
}
