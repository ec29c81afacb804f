/*
 * Next-page button on the vertical video ad: a text view whose stroke background and text color
 * follow night mode.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

/**
 * 下一页按钮
 */
public class NovelAdVvNextPageBtnView extends BaseNovelCustomView {

    public TextView nextPageText;

    public NovelAdVvNextPageBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_next_page_btn;
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void findViews() {
        nextPageText = findViewById(R.id.tv_next_page);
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
        // Night mode picks the night stroke drawable and white text at alpha 0x7F, and day mode
        // the day drawable and opaque white. Both steps are skipped if the text view was not
        // found.
        boolean isNightMode = isNightMode();
        if (nextPageText != null) {
            nextPageText.setBackgroundResource(isNightMode ?
                    R.drawable.novel_bg_shape_stroke_color_7fffffff_corners_4
                    : R.drawable.novel_bg_shape_stroke_color_ffffffff_corners_4);

            nextPageText.setTextColor(isNightMode ? 0x7FFFFFFF : 0xFFFFFFFF);
        }
    }
}
