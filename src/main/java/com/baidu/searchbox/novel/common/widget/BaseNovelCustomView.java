package com.baidu.searchbox.novel.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.reader.data.AdDelegateHolder;
import app.runtime.NightModeUtils;
import novel.settings.ViewNightModeListener;

/**
 * Base of the SDK's custom views: reads its attributes, inflates getLayoutId() into itself, then
 * finds its children, binds listeners and data, and applies the day or night theme. A view whose
 * needsAttachListener() is true re-applies its theme on each night mode change once attached.
 */
public abstract class BaseNovelCustomView extends RelativeLayout implements View.OnClickListener {

    public BaseNovelCustomView(Context context) {
        this(context, null);
    }

    /**
     * These hooks run inside the super constructor chain, before a subclass's own field
     * initializers. They must not rely on those fields.
     */
    public BaseNovelCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
        int layoutId = getLayoutId();
        // A layout id of 0 inflates nothing; findViews then has no inflated children to look up.
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        }
        findViews();
        bindListeners();
        initData();
        if (needsTheme()) {
            applyTheme();
        }
    }

    public abstract int getLayoutId();

    public abstract void initAttributes(AttributeSet attrs);

    public abstract void findViews();

    public abstract void bindListeners();

    public abstract void initData();

    public abstract void applyTheme();

    public boolean needsTheme() {
        return true;
    }

    public boolean needsAttachListener() {
        return false;
    }

    public boolean isNightMode() {
        return NightModeUtils.isActive();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (needsAttachListener()) {
            // The observer is added on each attach. applyTheme here also catches a night mode
            // change made while the view was detached.
            AdDelegateHolder.addObserver(this, new ViewNightModeListener(this));
            applyTheme();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
