/*
 * An in-content ad card with a title, one image and a sign view, reporting show, hide and taps to
 * a NovelAdItem. A tap on the title reaches onTitleClick and a tap on the image reaches
 * onImageClick. A tap anywhere else on the card reaches onAdClick. applyTheme reloads the image
 * for the current theme.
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

import app.runtime.NightModeUtils;

import app.novel.readerad.BannerImageLoader;

@SuppressLint("ViewConstructor")
public class InnerAdSingleImageView extends InnerAdBaseView {
    public NovelAdInnerTitleView titleView;
    public NovelContainerImageView imageView;
    public NovelAdInnerSignView signView;

    public NovelAdItem listener;
    public String imageUrl;

    /**
     * Static accessor for the given view's listener field; the view must not be null.
     */
    public static NovelAdItem getListener(InnerAdSingleImageView view) {
        return view.listener;
    }

    public InnerAdSingleImageView(boolean isNightTheme) {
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
        return R.layout.novel_view_ad_inner_small;
    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.inner_ad_title);
        imageView = findViewById(R.id.inner_ad_image);
        signView = (NovelAdInnerSignView) findViewById(R.id.inner_ad_sign);
    }

    /**
     * The card itself is a click target too, so a tap outside the title and image falls through to
     * onAdClick.
     */
    @Override
    public void initClickListeners() {
        //点击事件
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
        //获取自定义属性的值

    }

    /**
     * shown marks the card as visible, but the listener's onShow runs on every call when a
     * listener is set, including repeated calls before an onHide.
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
    public void onHide() {
        shown = false;
        if (listener != null) {
            listener.onHide();
        }
    }

    /**
     * Refreshes the night-mode state first, then reloads the stored imageUrl, passing the inverse
     * of nightTheme as the loader's last argument.
     */
    @Override
    public void applyTheme() {
        NightModeUtils.refresh();
        if (imageView != null) {
            BannerImageLoader.loadImage(imageView, imageUrl, !nightTheme);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == titleView) {
            if (listener != null) {
                listener.onTitleClick();
            }
            return;
        }

        if (view == imageView) {
            if (listener != null) {
                listener.onImageClick();
            }
            return;
        }

        if (listener != null) {
            listener.onAdClick();
        }
    }
}
