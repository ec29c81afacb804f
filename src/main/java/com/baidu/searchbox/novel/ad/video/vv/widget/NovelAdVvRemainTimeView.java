/*
 * Remaining-time label on the vertical video ad. This class only finds the text view and colors
 * it, and callers set the text through the public field.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

/**
 * 广告剩余时间View
 */
public class NovelAdVvRemainTimeView extends BaseNovelCustomView {

    public TextView remainTimeText;

    public NovelAdVvRemainTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_remain_time;
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void findViews() {
        remainTimeText = findViewById(R.id.tv_ad_remain_time);
    }

    @Override
    public void initAttributes(AttributeSet attrs) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListeners() {
    }

    @Override
    public void applyTheme() {
        boolean isNightMode = isNightMode();

        if (remainTimeText != null) {
            // Night mode uses white at alpha 0x7F and day mode opaque white, the same text colors
            // as the next-page button.
            remainTimeText.setTextColor(isNightMode ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
    }
}
