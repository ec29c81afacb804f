/*
 * Builds a bottom banner view from the helper's context: a centre-cropped picture loaded from the
 * URL, with a close mark over its top end corner in the day or night drawable. Both taps hand this
 * view to their click listeners, which get the action handler back through the static
 * getActionHandler.
 */
package vendor.vendor.ad.banner.view.view.vendor;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.browser2.NovelAppHelper;
import click.BannerActionHandler;
import novel.click.ActionClickListener;
import novel.click.AltClickListener;

/**
 * The bottom banner of a plain picture ("banner_pic", "banner_baidu"): the picture with a close
 * mark in its corner. The close mark's tap confirms the banner's action handler, the picture's tap
 * cancels it (novel.click.ActionClickListener / AltClickListener read the handler through
 * getActionHandler).
 */
@SuppressLint("ViewConstructor")
public class AdImageView extends FrameLayout {

    public final boolean nightMode;
    public final String imageUrl;
    public final BannerActionHandler actionHandler;
    public final NovelContainerImageView imageView;
    public final ImageView closeView;

    public AdImageView(boolean nightMode, String imageUrl, BannerActionHandler actionHandler) {
        super(NovelAppHelper.getContext());
        this.nightMode = nightMode;
        this.imageUrl = imageUrl;
        this.actionHandler = actionHandler;
        imageView = new NovelContainerImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // An empty or null URL leaves the picture unset instead of starting a load.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setImageURI(imageUrl);
        }
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        closeView = new ImageView(getContext());
        closeView.setImageResource(nightMode ? R.drawable.novel_ad_bottom_banner_close_night
                : R.drawable.novel_ad_bottom_banner_close);
        // Added after the picture so it draws on top of it, since a FrameLayout stacks its
        // children in the order they are added.
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END));
        closeView.setOnClickListener(new ActionClickListener(this));
        imageView.setOnClickListener(new AltClickListener(this));
    }

    /**
     * Static and null-tolerant, so a listener holding a null view gets null instead of an
     * exception.
     */
    public static BannerActionHandler getActionHandler(AdImageView view) {
        return view != null ? view.actionHandler : null;
    }
}
