package com.baidu.searchbox.novel.reader.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.searchbox.discovery.novel.view.NovelTemplateImageCover;
import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.example.novelaarmerge.R;

import novel.ui.NovelUtils;

/**
 * A cover image for the reader catalogue. findViews looks up the cover and sets its stroke colour
 * once. setImageUrl stores the URL and calls applyTheme, which loads it only when the cover exists
 * and the URL is non-empty. A URL set before findViews therefore loads on a later applyTheme call.
 */
public class NovelReaderCatalogueCoverImageView extends BaseNovelCustomView {

    public NovelTemplateImageCover coverImage;
    public String imageUrl;

    public NovelReaderCatalogueCoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_reader_catalogue_cover_image;
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListeners() {

    }

    @Override
    public void findViews() {
        coverImage = (NovelTemplateImageCover) findViewById(R.id.sdv_image_view);
        // The stroke colour is set only here and not in applyTheme, so a later theme change does
        // not refresh it.
        coverImage.setStrokeColor(NovelUtils.getResourceColor(R.color.GC59));
    }

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public void applyTheme() {
        // An empty or null URL leaves whatever image the cover already shows.
        if (coverImage != null && !TextUtils.isEmpty(imageUrl)) {
            coverImage.setImageURI(imageUrl);
        }
    }

    @Override
    public void initAttributes(AttributeSet attrs) {

    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        applyTheme();
    }
}
