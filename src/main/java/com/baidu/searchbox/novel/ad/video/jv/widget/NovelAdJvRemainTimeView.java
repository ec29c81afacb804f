/*
 * Shows the remaining-time text, close button and divider for the video ad from the
 * novel_view_ad_jv_remain_time layout. findViews only caches the children; coloring happens in
 * applyTheme, which picks one text color for night mode and white otherwise. Every setter skips
 * its work when its child view was not found.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdJvRemainTimeView extends BaseNovelCustomView {

    public TextView remainTimeText;
    public TextView closeButton;
    public View closeSplitLine;

    public interface JvRemainTimeListener {
    }

    public NovelAdJvRemainTimeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static void handleCloseClick(NovelAdJvRemainTimeView view) {
    }

    @Override
    public void initAttributes(AttributeSet attributeSet) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {
        // The click handler is attached only if the close button was found; each click calls the
        // static handleCloseClick with this view.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NovelAdJvRemainTimeView.handleCloseClick(NovelAdJvRemainTimeView.this);
                }
            });
        }
    }

    @Override
    public void findViews() {
        remainTimeText = (TextView) findViewById(R.id.tv_ad_remain_time);
        closeButton = (TextView) findViewById(R.id.tv_ad_close);
        closeSplitLine = findViewById(R.id.tv_ad_close_split_line);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_jv_remain_time;
    }

    @Override
    public void applyTheme() {
        // Night mode is read once and used for both labels, so the two always get the same color;
        // a label missing from the layout is skipped.
        boolean isNightMode = this.isNightMode();
        if (remainTimeText != null) {
            remainTimeText.setTextColor(isNightMode? 0x7FFFFFFF : Color.WHITE);
        }

        if (closeButton != null) {
            closeButton.setTextColor(isNightMode? 0x7FFFFFFF : Color.WHITE);
        }
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    public void setCloseBtnState(boolean showCloseBtn) {
        // Requires both the close button and the divider; when either is null nothing changes, so
        // they are always shown or hidden together.
        if (closeButton != null && closeSplitLine != null) {
            closeButton.setVisibility(showCloseBtn ? VISIBLE : GONE);
            closeSplitLine.setVisibility(showCloseBtn ? VISIBLE : GONE);
        }
    }

    public void setListener(JvRemainTimeListener listener) {

    }

    public void setRemainTimeTextDesc(String desc) {
        if (remainTimeText != null) {
            remainTimeText.setText(desc);
        }
    }
}
