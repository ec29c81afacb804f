/*
 * An in-content ad card with a title, three images and a sign view, reporting show, hide and taps
 * to a NovelAdItem. Chainable setters fill in the title, images and sign text. Each image URL is
 * stored and loaded at once, and applyTheme reloads all three from the stored URLs with the
 * current theme. InnerAdThreeDownloadView extends it with a download button and a release timer.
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

@SuppressLint("ViewConstructor")
public class InnerAdThreeImageView extends InnerAdBaseView {
    public NovelAdInnerTitleView titleView;
    public NovelContainerImageView imageView1, imageView2, imageView3;
    public NovelAdInnerSignView signView;

    public NovelAdItem listener;

    /**
     * Kept per image so applyTheme can reload them after a theme change; the download subclass
     * reads them too.
     */
    public String imageUrl1;
    public String imageUrl2;
    public String imageUrl3;

    public InnerAdThreeImageView(boolean isNightTheme) {
        super(NovelAppHelper.getContext(), null,isNightTheme);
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
        return R.layout.novel_view_ad_inner_three;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.inner_ad_title);
        imageView1 = findViewById(R.id.inner_ad_image_1);
        imageView2 = findViewById(R.id.inner_ad_image_2);
        imageView3 = findViewById(R.id.inner_ad_image_3);
        signView = findViewById(R.id.inner_ad_sign);
    }

    /**
     * The card is registered as well, so taps outside the title and images reach onClick and fall
     * through to onAdClick.
     */
    @Override
    public void initClickListeners() {
        //点击事件
        setOnClickListener(this);
        if (titleView != null) {
            titleView.setOnClickListener(this);
        }
        if (imageView1 != null) {
            imageView1.setOnClickListener(this);
        }
        if (imageView2 != null) {
            imageView2.setOnClickListener(this);
        }
        if (imageView3 != null) {
            imageView3.setOnClickListener(this);
        }
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
        //获取自定义属性的值
    }

    @Override
    public void onHide() {
        shown = false;
        if (listener != null) {
            listener.onHide();
        }
    }

    /**
     * Same rule as the single-image card: shown is set once, but the listener's onShow runs on
     * every call when a listener is set.
     */
    @Override
    public void onShow() {
        if (!shown) {
            shown = true;
        }
        if (listener != null) {
            listener.onShow();
        }
    }

    @Override
    public void applyTheme() {
        if (imageView1 != null) {
            BannerImageLoader.loadImage(imageView1, imageUrl1, !nightTheme);
        }
        if (imageView2 != null) {
            BannerImageLoader.loadImage(imageView2, imageUrl2, !nightTheme);
        }
        if (imageView3 != null) {
            BannerImageLoader.loadImage(imageView3, imageUrl3, !nightTheme);
        }
    }

    /**
     * All three images map to the same onImageClick, so the listener cannot tell which image was
     * tapped.
     */
    @Override
    public void onClick(View view) {
        if (view == titleView) {
            if (listener != null) {
                listener.onTitleClick();
            }
            return;
        }

        if (view == imageView1) {
            if (listener != null) {
                listener.onImageClick();
            }
            return;
        }
        if (view == imageView2) {
            if (listener != null) {
                listener.onImageClick();
            }
            return;
        }
        if (view == imageView3) {
            if (listener != null) {
                listener.onImageClick();
            }
            return;
        }

        if (listener != null) {
            listener.onAdClick();
        }
    }

    /**
     * Chainable; does nothing when the layout has no title view.
     */
    public InnerAdThreeImageView setTitle(String title) {
        if (titleView != null) {
            titleView.setTitle(title);
        }
        return this;
    }

    /**
     * Stores the URL before loading so applyTheme can reload it, and passes the inverse of
     * nightTheme to the loader. If the layout has no such image view, only the URL is kept.
     */
    public InnerAdThreeImageView setImageUrl1(String imageUrl) {
        imageUrl1 = imageUrl;
        if (imageView1 != null) {
            BannerImageLoader.loadImage(imageView1, imageUrl, !nightTheme);
        }
        return this;
    }

    /**
     * Same pattern as setImageUrl1, for the second slot.
     */
    public InnerAdThreeImageView setImageUrl2(String imageUrl) {
        imageUrl2 = imageUrl;
        if (imageView2 != null) {
            BannerImageLoader.loadImage(imageView2, imageUrl, !nightTheme);
        }
        return this;
    }

    public InnerAdThreeImageView setImageUrl3(String imageUrl) {
        imageUrl3 = imageUrl;
        if (imageView3 != null) {
            BannerImageLoader.loadImage(imageView3, imageUrl, !nightTheme);
        }
        return this;
    }

    /**
     * Sets the sign name and attaches a fresh SignListener on each call. A tap on the name counts
     * as a general ad click (onAdClick), while a tap on the sign reaches onSignClick.
     */
    public InnerAdThreeImageView setSignText(String text) {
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

    /**
     * Chainable; the listener is read at each event, so it can be set before or after the other
     * setters.
     */
    public InnerAdThreeImageView setListener(NovelAdItem listener) {
        this.listener = listener;
        return this;
    }
}
