/*
 * Shows a horizontal video ad's cover image with a play icon over it. setCoverData stores the fade
 * flag and the cover URL, then loads the cover at once if the image view exists. applyTheme
 * switches the play icon between day and night and loads the stored cover again. The stored fields
 * therefore let a theme change redraw the cover.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.readerad.BannerImageLoader;

public class NovelAdHvCoverView extends BaseNovelCustomView {

    public NovelContainerImageView coverView;
    public ImageView playIconView;

    public String coverUrl;
    /**
     * Passed negated as the third argument of BannerImageLoader.loadImage, so true here passes
     * false there.
     */
    public boolean noFade;

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    public NovelAdHvCoverView(Context context, AttributeSet attrs) {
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

    public void setCoverData(boolean noFade, String coverUrl) {
        this.noFade = noFade;
        this.coverUrl = coverUrl;
        // The fields are saved before the null and empty checks. A URL given before the views
        // exist is still used by a later applyTheme.
        if (coverView != null && !TextUtils.isEmpty(this.coverUrl)) {
            BannerImageLoader.loadImage(coverView, coverUrl, !noFade);
        }
    }

    @Override
    public void findViews() {
        coverView = (NovelContainerImageView) findViewById(R.id.cover_image);
        playIconView = (ImageView) findViewById(R.id.iv_play_icon);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_cover;
    }

    @Override
    public void applyTheme() {
        boolean isNightMode = isNightMode();

        if (playIconView != null) {
            int iconResId = isNightMode ? R.drawable.novel_ic_video_play_icon_night : R.drawable.novel_ic_video_play_icon_day;
            playIconView.setImageResource(iconResId);
        }

        // A null or empty coverUrl skips the reload, so the last loaded cover stays on screen.
        if (coverView != null && !TextUtils.isEmpty(coverUrl)) {
            BannerImageLoader.loadImage(coverView, coverUrl, !noFade);
        }
    }
}
