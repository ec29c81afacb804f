package com.baidu.searchbox.reader.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

public class LoadingView extends FrameLayout {
    public TextView messageView;

    public LoadingView(Context context) {
        super(context);

        initView();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView();
    }

    /**
     * Inflated into this frame, so messageView exists as soon as any constructor returns.
     */
    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.bdreader_loading_layout, this, true);
        this.messageView = ((TextView) findViewById(R.id.message));
    }

    /**
     * Calling setMsg before inflation would throw, but each constructor inflates first.
     */
    public void setMsg(int resId) {
        this.messageView.setText(resId);
    }

    public void setMsg(String msg) {
        this.messageView.setText(msg);
    }

    /**
     * A failed load takes the loading view down, as a finished one does; the caller tells the
     * user what went wrong.
     */
    public void onLoadFailed() {
        setVisibility(GONE);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
    }

    public void hideLoading() {
        setVisibility(GONE);
    }

    /** Colours the message for the current day or night mode. */
    public void applyNightMode() {
        this.messageView.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.GC1));
    }

}
