/*
 * Shows the Baoyue top notice with its own banner drawables, text colors, button background and
 * icon. findViews caches the children and applyTheme styles them. Unlike most notices here, it
 * keeps no night-mask field, so the mode changes only the placeholder color and the banner
 * background.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.novel.act.LottieLoader;
import novel.ui.NovelUtils;

public class NovelReaderTopNoticeViewBaoyue extends NovelReaderTopNoticeBaseView {

    public View placeholderView;
    public RelativeLayout bannerLayout;
    public TextView titleView;
    public TextView descView;
    public TextView buttonView;
    public ImageView iconView;

    public NovelReaderTopNoticeViewBaoyue(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findViews() {
        placeholderView = findViewById(R.id.v_top_placeholder_view);
        bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner_layout);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
        buttonView = (TextView) findViewById(R.id.tv_button);
        findViewById(R.id.v_night_mask);
        iconView = (ImageView)findViewById(R.id.iv_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_baoyue;
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();
        if (null != placeholderView) {
            // This placeholder color pair differs from the 0xFF100A08 / 0xFFFDF0EB pair used by
            // the other notices.
            placeholderView.setBackgroundColor(isNight ? 0xFF0E0B07 : 0xFFFDF2E4);
        }
        if (null != bannerLayout) {
            if (isNight) {
                bannerLayout.setBackgroundResource(R.drawable.novel_bg_reader_top_notice_view_baoyue_night);
            } else {
                new LottieLoader().applyBackground(getContext(),getResources(),bannerLayout,"novel_bg_reader_top_notice_view_baoyue_day");
            }
        }
        // The title, description and button text all use the same color resource id, fetched
        // through NovelUtils, whatever the value of isNight.
        if (null != titleView) {
            titleView.setTextColor(NovelUtils.getResourceColor(R.color.NC217));
        }
        if (null != descView) {
            descView.setTextColor(NovelUtils.getResourceColor(R.color.NC217));
        }
        if (null != buttonView) {
            buttonView.setTextColor(NovelUtils.getResourceColor(R.color.NC217));
        }
        if (null != buttonView) {
            // The button and icon get their drawables again on every applyTheme call, with the
            // same resource ids in both modes.
            buttonView.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_bg_reader_top_notice_baoyue_button));
        }
        if (null != iconView) {
            iconView.setBackground(NovelUtils.getResourceDrawable(R.drawable.novel_ic_reader_top_notice_view_baoyue));
        }
    }
}
