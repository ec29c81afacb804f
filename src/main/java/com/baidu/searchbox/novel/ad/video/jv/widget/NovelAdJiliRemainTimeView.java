/*
 * Shows a remaining-time label for the video ad, with an optional close button and divider,
 * inflated from the novel_view_ad_jv_remain_time layout. findViews caches the three child views
 * and, in night mode, recolors both labels. The setters then update the text and the close
 * button's visibility, and each one guards against children that were not found.
 */
package com.baidu.searchbox.novel.ad.video.jv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import app.runtime.NightModeUtils;
import androidx.core.content.ContextCompat;

public class NovelAdJiliRemainTimeView extends BaseNovelCustomView {

    public TextView remainTimeText;
    public TextView closeButton;
    public View closeSplitLine;

    public interface RemainTimeListener {
    }

    public NovelAdJiliRemainTimeView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public static void handleCloseClick(NovelAdJiliRemainTimeView view) {
    }

    @Override
    public void initAttributes(AttributeSet attributeSet) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {
        // The listener is attached only when the close button was found; each click is passed to
        // the static handleCloseClick together with this view.
        if (closeButton != null) {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NovelAdJiliRemainTimeView.handleCloseClick(NovelAdJiliRemainTimeView.this);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_jv_remain_time;
    }

    @Override
    public void findViews() {
        remainTimeText = (TextView) findViewById(R.id.tv_ad_remain_time);
        closeButton = (TextView) findViewById(R.id.tv_ad_close);
        closeSplitLine = findViewById(R.id.tv_ad_close_split_line);

        // The night color is applied only here, while views are looked up; applyTheme leaves the
        // labels as they are.
        if (NightModeUtils.isActive()) {
            int nightColor = ContextCompat.getColor(getContext(), R.color.novel_color_ffffffff);
            remainTimeText.setTextColor(nightColor);
            closeButton.setTextColor(nightColor);
        }
    }

    @Override
    public void applyTheme() {

    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    public void setCloseBtnState(boolean showCloseBtn) {
        // Both the button and the divider must exist; if either is missing, neither visibility
        // changes, so the two stay in step. For example, showCloseBtn false sets both to GONE.
        if (closeButton != null && closeSplitLine != null) {
            closeButton.setVisibility(showCloseBtn ? VISIBLE : GONE);
            closeSplitLine.setVisibility(showCloseBtn ? VISIBLE : GONE);
        }
    }

    public void setListener(RemainTimeListener listener) {

    }

    public void setRemainTimeTextDesc(String desc) {
        if (remainTimeText != null) {
            remainTimeText.setText(desc);
        }
    }
}
