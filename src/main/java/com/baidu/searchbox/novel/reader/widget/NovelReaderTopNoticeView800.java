/*
 * Displays this variant of the reader's top notice, keeping references to its placeholder, banner,
 * title, description, button and night mask. findViews fills the fields from layout ids.
 * applyTheme reads isNightMode once and then sets the placeholder color, the banner background and
 * the mask visibility. Each view is null-checked, so a layout without one of them is tolerated.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.novel.act.LottieLoader;

public class NovelReaderTopNoticeView800 extends NovelReaderTopNoticeBaseView {

    public View placeholderView;
    public RelativeLayout bannerLayout;
    public TextView titleView;
    public TextView descView;
    public TextView buttonView;
    public View nightMask;

    public NovelReaderTopNoticeView800(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findViews() {
        placeholderView = findViewById(R.id.v_top_placeholder_view);
        bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner_layout);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        buttonView = (TextView) findViewById(R.id.tv_button);
        nightMask = findViewById(R.id.v_night_mask);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_800;
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();
        if (null != placeholderView) {
            placeholderView.setBackgroundColor(isNight ? 0xFF100A08 : 0xFFFDF0EB);
        }
        if (null != bannerLayout) {
            // Night mode uses a static drawable. Day mode hands the banner to LottieLoader by
            // resource name instead of setting a drawable id directly.
            if (isNight) {
                bannerLayout.setBackgroundResource(R.drawable.novel_bg_reader_top_notice_view_800_night);
            } else {
                new LottieLoader().applyBackground(getContext(),getResources(),bannerLayout,"novel_bg_reader_top_notice_view_800_day");
            }
        }
        if (null != nightMask) {
            // In day mode the mask is GONE rather than INVISIBLE, so it takes no layout space.
            nightMask.setVisibility(isNight ? VISIBLE : GONE);
        }
    }
}
