/*
 * Shows a large-style inner ad and reports what the user does to one NovelAdItem listener: clicks
 * on the title, the image or the rest of the ad, taps on the advertiser name or sign, and the ad
 * coming into and out of sight. The image URL is kept so that applyTheme can load it again when
 * the theme flips.
 */
package app.novel.ad.inner.view;

import android.annotation.SuppressLint;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import ad.reward.NovelAdItem;
import app.novel.browser2.NovelAppHelper;
import app.novel.readerad.BannerImageLoader;

/**
 * Inner ad with a title, one large image and a sign line ("large" style). Setters return this so
 * they can be chained.
 */
@SuppressLint("ViewConstructor")
public class InnerAdLargeView extends InnerAdBaseView {
    public NovelAdInnerTitleView titleView;
    public NovelContainerImageView imageView;
    public NovelAdInnerSignView signView;

    /**
     * Receives every click and visibility report; while it is null the reports are dropped.
     */
    public NovelAdItem listener;

    /**
     * The last URL given to setImageUrl; it is null until then, including during the applyTheme
     * call made by the base constructor.
     */
    public String imageUrl;

    public InnerAdLargeView(boolean isNightTheme) {
        super(NovelAppHelper.getContext(), null, isNightTheme);
    }

    @Override
    public boolean isInnerAd() {
        return true;
    }

    @Override
    public void initCallbacks() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.novel_view_ad_inner_large;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.inner_ad_title);
        imageView = findViewById(R.id.inner_ad_image);
        signView = findViewById(R.id.inner_ad_sign);
    }

    @Override
    public void initClickListeners() {
        // The root view gets the same listener, so a tap outside the title and image reaches
        // onClick with the root view and ends as onAdClick.
        setOnClickListener(this);
        if (titleView != null) {
            titleView.setOnClickListener(this);
        }
        if (imageView != null) {
            imageView.setOnClickListener(this);
        }
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
    }

    @Override
    public void onHide() {
        shown = false;
        if (listener != null) {
            listener.onHide();
        }
    }

    @Override
    public void onShow() {
        if (!shown) {
            shown = true;
        }
        // Unlike the base class, this reports to the listener every time it is called, even when
        // the ad is already shown.
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void applyTheme() {
        if (imageView != null) {
            // Passes true in the day theme and false in the night theme; the image is reloaded
            // from imageUrl each time the theme is applied.
            BannerImageLoader.loadImage(imageView, imageUrl, !nightTheme);
        }
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        // Dispatch compares view identity: the title and image get their own reports, and any
        // other view, such as the root, counts as a click on the ad.
        if (view == titleView) {
            listener.onTitleClick();
        } else if (view == imageView) {
            listener.onImageClick();
        } else {
            listener.onAdClick();
        }
    }

    public InnerAdLargeView setTitle(String title) {
        if (titleView != null) {
            titleView.setTitle(title);
        }
        return this;
    }

    /**
     * Saves the URL so applyTheme can reload it later.
     */
    public InnerAdLargeView setImageUrl(String url) {
        imageUrl = url;
        if (imageView != null) {
            BannerImageLoader.loadImage(imageView, url, !nightTheme);
        }
        return this;
    }

    /**
     * A tap on the advertiser name counts as an ad click; a tap on the sign reports onSignClick.
     */
    public InnerAdLargeView setSignText(String text) {
        if (signView != null) {
            signView.setName(text).setSignListener(new NovelAdInnerSignView.SignListener() {
                @Override
                public void onNameClick() {
                    if (listener != null) {
                        listener.onAdClick();
                    }
                }

                @Override
                public void onSignClick() {
                    if (listener != null) {
                        listener.onSignClick();
                    }
                }
            });
        }
        return this;
    }

    public InnerAdLargeView setListener(NovelAdItem listener) {
        this.listener = listener;
        return this;
    }
}
