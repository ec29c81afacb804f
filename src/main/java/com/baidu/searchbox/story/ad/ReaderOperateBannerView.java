package com.baidu.searchbox.story.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.readerad.BannerClickListener;
import app.novel.readerad.BannerImageUpdater;

/**
 * The operation banner of the lite reader: shows the banner image, opens its scheme on a click,
 * and, when asked for, a close button that hides it. A banner without a close button is the one
 * at a chapter's end; one with a close button stands under the title.
 */
public class ReaderOperateBannerView extends FrameLayout {
    public String imageUrl;
    public String jumpUrl;
    public boolean hasCloseBtn;
    public final NovelContainerImageView imageView;
    public final ImageView closeView;

    public ReaderOperateBannerView(Context context) {
        super(context);
        imageView = new NovelContainerImageView(context);
        imageView.setId(R.id.ad_pirated_banner);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        closeView = new ImageView(context);
        closeView.setImageResource(R.drawable.novel_ad_bottom_banner_close);
        closeView.setVisibility(View.GONE);
        // Closing hides the whole banner, not just the button. A later bindData with an image
        // shows it again.
        closeView.setOnClickListener(v -> setVisibility(View.GONE));
        addView(closeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        // Clicks anywhere on the banner except the close button go to the banner listener, which
        // reads jumpUrl.
        setOnClickListener(new BannerClickListener(this));
    }

    public void bindData(String imageUrl, String scheme, boolean hasCloseBtn) {
        this.imageUrl = imageUrl;
        this.jumpUrl = scheme;
        this.hasCloseBtn = hasCloseBtn;
        // The close button's visibility follows hasCloseBtn on every bind, so rebinding without it
        // hides a button shown before.
        closeView.setVisibility(hasCloseBtn ? View.VISIBLE : View.GONE);
        // With a null or empty image URL the banner is hidden, whatever the close flag says.
        setVisibility(TextUtils.isEmpty(imageUrl) ? View.GONE : View.VISIBLE);
        // Posted, so the image update runs after this call returns and reads the fields just set.
        post(new BannerImageUpdater(this));
    }

    public static String getJumpUrl(ReaderOperateBannerView banner) {
        return banner.jumpUrl;
    }

    public static String getImageUrl(ReaderOperateBannerView banner) {
        return banner.imageUrl;
    }

    public static boolean isTailBanner(ReaderOperateBannerView banner) {
        return !banner.hasCloseBtn;
    }
}
