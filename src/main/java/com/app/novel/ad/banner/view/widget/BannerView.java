package com.app.novel.ad.banner.view.widget;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;

import app.novel.browser2.NovelAppHelper;
import browser.NovelBrowserUtils;
import reader.bannerad.AfdBannerItem;
import reader.bannerad.BaiduBannerItem;
import reader.bannerad.BannerItem;
import reader.bannerad.BannerPicItem;
import reader.bannerad.BannerPicTextItem;
import reader.bannerad.BannerViewManager;

/**
 * The reader's bottom banner slot: each time it is attached it shows the picture of the banner
 * item that BannerViewManager holds, and a tap opens the item's command.
 */
@SuppressLint("ViewConstructor")
public class BannerView extends FrameLayout {
    /** Whether the slot belongs to the legal (not pirated) reader. */
    public final boolean legal;
    public final NovelContainerImageView imageView;
    /** What a tap opens; empty when the item has no command. */
    public String actionUrl;

    public BannerView(boolean legal) {
        super(NovelAppHelper.getContext());
        this.legal = legal;
        imageView = new NovelContainerImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Full width, and the height follows the picture.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap does nothing while the item has no command.
                if (!TextUtils.isEmpty(actionUrl)) {
                    NovelBrowserUtils.openBrowserUrl(actionUrl);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binding on every attach means a slot re-added after the manager changed its item shows
        // the new one.
        bind(BannerViewManager.getInstance().bannerItem);
    }

    /** Shows the item's picture and keeps its command; a null item leaves the slot empty. */
    public void bind(BannerItem item) {
        String picUrl = null;
        // Cleared first, so an item of another type, or null, leaves no command from the previous
        // bind.
        actionUrl = null;
        if (item instanceof BannerPicItem) {
            picUrl = ((BannerPicItem) item).picUrl;
            actionUrl = ((BannerPicItem) item).androidCmd;
        } else if (item instanceof BannerPicTextItem) {
            picUrl = ((BannerPicTextItem) item).picUrl;
            actionUrl = ((BannerPicTextItem) item).androidCmd;
        } else if (item instanceof BaiduBannerItem) {
            picUrl = ((BaiduBannerItem) item).picUrl;
            actionUrl = ((BaiduBannerItem) item).androidCmd;
        } else if (item instanceof AfdBannerItem) {
            // Afd items name these fields differently.
            picUrl = ((AfdBannerItem) item).imageUrl;
            actionUrl = ((AfdBannerItem) item).deeplinkCmd;
        }
        if (TextUtils.isEmpty(picUrl)) {
            // With no picture the image is cleared, so an earlier picture does not stay on screen.
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageURI(picUrl);
        }
    }
}
