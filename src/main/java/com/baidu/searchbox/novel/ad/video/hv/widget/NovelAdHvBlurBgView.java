/*
 * Shows a blurred background image for a horizontal video ad. setImageUrl stores the URL and calls
 * applyTheme at once. applyTheme parses the URL into a Uri and hands it to BitmapLoader with the
 * blur view as the target. Any exception from parsing or loading is caught and logged. needsTheme
 * returns false, and getDrawable returns whatever the image view currently holds.
 */
package com.baidu.searchbox.novel.ad.video.hv.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.baidu.searchbox.novel.common.widget.BaseNovelCustomView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.tasks.Logger;

import app.imageloader.BitmapLoader;

public class NovelAdHvBlurBgView extends BaseNovelCustomView {

    public NovelContainerImageView blurBgView;

    /**
     * Set it through setImageUrl so the load runs immediately. Assigning the field directly takes
     * effect only on the next applyTheme.
     */
    public String imageUrl;

    @Override
    public boolean needsAttachListener() {
        return true;
    }

    @Override
    public boolean needsTheme() {
        // no need to handle theme
        return false;
    }

    public NovelAdHvBlurBgView(Context context, AttributeSet attrs) {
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
        blurBgView = (NovelContainerImageView) findViewById(R.id.sdv_blur_bg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_hv_blur_bg;
    }

    @Override
    public void applyTheme() {
        // A null or empty URL, or a missing image view, skips the load and leaves the previous
        // image showing.
        if (blurBgView != null && !TextUtils.isEmpty(imageUrl)) {
            try {
                if (!TextUtils.isEmpty(imageUrl)) {
                    Uri uri = Uri.parse(imageUrl);
                    BitmapLoader.getInstance().loadImage(uri, blurBgView, 20);
                }
            } catch (Exception e) {
                // Exceptions are logged with their toString and not rethrown, so a malformed URL
                // leaves the view unchanged.
                Logger.logError(e.toString());
            }
        }
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        applyTheme();
    }

    /**
     * Returns null when the image view was not found or holds no drawable yet.
     */
    public Drawable getDrawable() {
        Drawable drawable = null;
        if (blurBgView != null) {
            drawable = blurBgView.getDrawable();
        }
        return drawable;
    }

}
