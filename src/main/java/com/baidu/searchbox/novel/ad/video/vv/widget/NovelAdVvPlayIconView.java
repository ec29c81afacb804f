/*
 * Play icon drawn over the vertical video ad; applyTheme swaps its image between a day and a night
 * drawable.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

/**
 * 视频播放图标View
 */
public class NovelAdVvPlayIconView extends BaseNovelCustomView {

    public ImageView playIcon;

    public NovelAdVvPlayIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_play_icon;
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void findViews() {
        playIcon = findViewById(R.id.iv_play_icon);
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
        // The drawable is set on each theme pass, so a mode switch changes the icon without
        // re-creating the view. Nothing happens if the icon was not found.
        boolean nightMode = isNightMode();
        if (playIcon != null) {
            playIcon.setImageResource(nightMode ?
                    R.drawable.novel_ic_video_play_icon_night
                    : R.drawable.novel_ic_video_play_icon_day);
        }
    }
}
