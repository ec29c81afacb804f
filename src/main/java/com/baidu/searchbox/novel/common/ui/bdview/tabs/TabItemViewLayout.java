/*
 * A FrameLayout tab item that wraps its click listener in a TabItemClickWrapper whenever an extra
 * tab click listener has been set.
 */
package com.baidu.searchbox.novel.common.ui.bdview.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.novel.tabs.TabItemClickWrapper;

public class TabItemViewLayout extends FrameLayout {

    public TabItemViewLayout(Context context) {
        super(context);
    }

    public TabItemViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabItemViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OnClickListener extraTabClickListener;

    public static OnClickListener getExtraTabClickListener(TabItemViewLayout layout) {
        return layout.extraTabClickListener;
    }

    public void setExtraTabClickListener(OnClickListener listener) {
        this.extraTabClickListener = listener;
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Checked only at the time of this call, so setExtraTabClickListener must come first for
        // the wrapper to apply; setting it later does not rewrap a listener that is already
        // installed.
        if (extraTabClickListener != null) {
            super.setOnClickListener(new TabItemClickWrapper(this, listener));
        } else {
            super.setOnClickListener(listener);
        }
    }

}
