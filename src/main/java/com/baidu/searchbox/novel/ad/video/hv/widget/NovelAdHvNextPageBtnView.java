/*
 * A next-page button for the end layer of a horizontal video ad. It looks up one text view and, on
 * each theme change, switches that view's outlined background and text color between an opaque
 * white day style and a half-transparent night style. Clicks go to whichever listener is set on
 * this view.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

public class NovelAdHvNextPageBtnView extends BaseNovelCustomView {

    public TextView nextPageText;

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    public NovelAdHvNextPageBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
    public void findViews() {
        nextPageText = (TextView) findViewById(R.id.tv_next_page);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_next_page_btn;
    }

    @Override
    public void applyTheme() {
        boolean isNightMode = isNightMode();

        if (nextPageText != null) {
            // The background and text color change together, so the outline and label always share
            // the same opacity.
            int nextPageBgResId = isNightMode ? R.drawable.novel_bg_shape_stroke_color_7fffffff_corners_4 : R.drawable.novel_bg_shape_stroke_color_ffffffff_corners_4;
            nextPageText.setBackgroundResource(nextPageBgResId);

            // 0x7Fffffff is white with alpha 0x7F, about 50%. 0xFFffffff is opaque white.
            int nextPageTextColor = isNightMode ? 0x7Fffffff : 0xFFffffff;
            nextPageText.setTextColor(nextPageTextColor);
        }
    }

}
