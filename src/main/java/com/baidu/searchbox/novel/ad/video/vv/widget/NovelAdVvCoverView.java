/*
 * Cover image for the vertical video ad, loaded from a URL through BannerImageLoader. setCover
 * records the URL and the placeholder choice and loads at once if the image view exists.
 * applyTheme loads the same pair again.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.readerad.BannerImageLoader;

public class NovelAdVvCoverView extends BaseNovelCustomView {

    public NovelContainerImageView coverImage;

    /**
     * Kept with coverUrl so applyTheme can reload with the same arguments; the loader receives the
     * negation of this flag.
     */
    public boolean loadPlaceholder;
    public String coverUrl;

    public NovelAdVvCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_cover;
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void findViews() {
        coverImage = findViewById(R.id.cover_image);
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

    public void setCover(boolean loadPlaceholder, String url) {
        this.loadPlaceholder = loadPlaceholder;
        this.coverUrl = url;
        // Before findViews has run, the values are only stored, and the image waits for a later
        // applyTheme call.
        if (coverImage != null) {
            BannerImageLoader.loadImage(coverImage, coverUrl, !loadPlaceholder);
        }

    }

    @Override
    public void applyTheme() {
        boolean nightMode = isNightMode();
        if (coverImage != null) {
            BannerImageLoader.loadImage(coverImage, coverUrl, !loadPlaceholder);
        }
    }
}
