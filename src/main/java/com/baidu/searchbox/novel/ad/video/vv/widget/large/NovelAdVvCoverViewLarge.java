/*
 * A mask layer variant that adds a cover image. It supplies its own cover layout, looks up the
 * mask layer's views plus cover_image, and loads the cover after the parent's theme is applied.
 */
package com.baidu.searchbox.novel.ad.video.vv.widget.large;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.readerad.BannerImageLoader;

@Deprecated
public class NovelAdVvCoverViewLarge extends NovelAdVvMaskLayerViewLarge {
    public NovelContainerImageView mCoverImage;
    public String mCoverUrl;
    public boolean mHasVideoData;

    public NovelAdVvCoverViewLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void findViews() {
        super.findViews();
        this.mCoverImage = (NovelContainerImageView) findViewById(R.id.cover_image);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_vv_cover_large;
    }

    @Override
    public void applyTheme() {
        // The cover is loaded after the parent's theme. The third argument is the negation of
        // mHasVideoData, so it stays true while that field keeps its default value of false.
        super.applyTheme();
        if (this.mCoverImage != null) {
            BannerImageLoader.loadImage(this.mCoverImage, this.mCoverUrl, !this.mHasVideoData);
        }
    }
}
