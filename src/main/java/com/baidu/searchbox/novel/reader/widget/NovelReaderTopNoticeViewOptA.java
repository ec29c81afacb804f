/*
 * Shows an operation-style top notice whose day background image comes from a URL. findViews
 * caches the image and text views and calls setUseGlobalColorFilter(false) on each of the three
 * image views that exist. applyTheme sets the placeholder color and the mask visibility, and
 * chooses the background for the current mode only once imageUrl is set.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

public class NovelReaderTopNoticeViewOptA extends  NovelReaderTopNoticeBaseView {

    public NovelContainerImageView backgroundView;
    public NovelContainerImageView iconView;
    public TextView titleView;
    public TextView descView;
    public TextView buttonView;
    public NovelContainerImageView buttonBgView;
    public View nightMask;
    public View placeholderView;

    /**
     * Assigned directly by callers. It takes effect only at the next applyTheme call, because
     * nothing here reacts to the assignment.
     */
    public String imageUrl;

    public NovelReaderTopNoticeViewOptA(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findViews() {
        placeholderView = findViewById(R.id.v_top_placeholder_view);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        buttonView = (TextView) findViewById(R.id.tv_button);
        nightMask = findViewById(R.id.v_night_mask);
        backgroundView =  (NovelContainerImageView) findViewById(R.id.sd_background);
        iconView =  (NovelContainerImageView) findViewById(R.id.sd_icon);
        buttonBgView =  (NovelContainerImageView) findViewById(R.id.sd_button_bg);
        if (backgroundView != null) {
            backgroundView.setUseGlobalColorFilter(false);
        }
        if (iconView != null) {
            iconView.setUseGlobalColorFilter(false);
        }
        if (buttonBgView != null) {
            buttonBgView.setUseGlobalColorFilter(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_operation_a;
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();
        if (null != placeholderView) {
            placeholderView.setBackgroundColor(isNight ? 0xFF100A08 : 0xFFFDF0EB);
        }
        // With a null or empty imageUrl, the background is left untouched in both modes, even
        // though night mode itself would use a local drawable.
        if (null != backgroundView && !TextUtils.isEmpty(imageUrl)) {
            // Night mode shows a bundled drawable instead of the remote image; day mode loads
            // imageUrl through setImageURI.
            if (isNight) {
                backgroundView.setImageResource(R.drawable.novel_bg_reader_top_notice_operate_a_night);
            } else {
                backgroundView.setImageURI(imageUrl);
            }
        }
        if (null != nightMask) {
            nightMask.setVisibility(isNight ? VISIBLE : GONE);
        }
    }
}
