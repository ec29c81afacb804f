/*
 * Shows the simplest top notice: a single image and a night mask, with no text views. findViews
 * caches both and calls setUseGlobalColorFilter(false) on the image. applyTheme only toggles the
 * mask, which is visible at night and GONE by day.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

public class NovelReaderTopNoticeViewOptB extends  NovelReaderTopNoticeBaseView {

    public NovelContainerImageView iconView;
    public View nightMask;

    public NovelReaderTopNoticeViewOptB(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findViews() {
        nightMask = findViewById(R.id.v_night_mask);
        iconView = (NovelContainerImageView) findViewById(R.id.sd_img);
        if (iconView != null) {
            iconView.setUseGlobalColorFilter(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_operation_b;
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();
        if (null != nightMask) {
            nightMask.setVisibility(isNight ? VISIBLE : GONE);
        }
    }
}
