/*
 * Shows the gift reward top notice, made of a banner, title, button, icon and night mask. The
 * banner background is requested once, in findViews, through LottieLoader under the day resource
 * name. applyTheme later changes only the placeholder color and the night-mask visibility, so
 * switching modes never reloads the banner.
 */
package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.act.LottieLoader;

public class NovelReaderTopNoticeViewGiftReward extends NovelReaderTopNoticeBaseView {

    public View placeholderView;
    public RelativeLayout bannerLayout;
    public TextView titleView;
    public TextView buttonView;
    public View nightMask;
    public NovelContainerImageView iconView;

    public NovelReaderTopNoticeViewGiftReward(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findViews() {
        placeholderView = findViewById(R.id.v_top_placeholder_view);
        titleView = (TextView) findViewById(R.id.tv_title);
        buttonView = (TextView) findViewById(R.id.tv_button);
        nightMask = findViewById(R.id.v_night_mask);
        // The cast requires the layout to declare a NovelContainerImageView under sd_icon; any
        // other view type throws a ClassCastException here.
        iconView =  (NovelContainerImageView) findViewById(R.id.sd_icon);
        bannerLayout = (RelativeLayout) findViewById(R.id.rl_banner_layout);
        if (iconView != null) {
            iconView.setUseGlobalColorFilter(false);
        }
        // Must run after bannerLayout is assigned on the line above; moved earlier, it would
        // receive the field's initial null.
        new LottieLoader().loadBackground(getContext(),getResources(),bannerLayout,"novel_bg_reader_top_notice_view_gift_reward_day");
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_top_notice_gift_reward;
    }

    @Override
    public void applyTheme() {
        boolean isNight = isNightMode();
        if (null != placeholderView) {
            placeholderView.setBackgroundColor(isNight ? 0xFF100A08 : 0xFFFDF0EB);
        }
        if (null != nightMask) {
            nightMask.setVisibility(isNight ? VISIBLE : GONE);
        }
    }
}
