/*
 * Base bottom-banner ad view for the reader. Subclasses supply the layout, initViews looks up its
 * optional child views, and chainable setters fill in name, description, image and download state.
 * Taps on the banner, picture, name, description and close button come back to onClick, which
 * forwards each one to a single BannerAdListener callback. Colors come in two passes:
 * applyDownloadTheme sets resource-based colors, then applyTheme overwrites most text colors with
 * fixed day or night values and reloads the image. On attach the view registers for theme events
 * and with the event bus, and it unregisters from the bus on detach.
 */
package app.novel.ad.banner.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.searchbox.discovery.novel.video.view.NovelRatingStarView;
import com.baidu.searchbox.novel.common.widget.NovelDownloadBtnDefaultView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.novel.ad.inner.view.InnerAdBaseView;


import download.AdDownloadMode;
import addownload.AdDownloadViewManager;

import app.novel.browser2.NovelAppHelper;

import eventbus.EventBusHolder;

import app.novel.reader.AdStats;
import app.novel.reader.EmptyHolder;


import app.novel.tasks.Logger;

import novel.stats.NovelUtils;


@SuppressLint("ViewConstructor")
public class BannerAdView extends InnerAdBaseView {
    public View bannerLayout;
    public View bgView;
    public View maskView;
    public NovelContainerImageView bannerPic;
    public TextView nameText;
    public TextView downloadIcon, gradeInfoText, versionText, privacyText, permissionText, descText;
    public TextView signTextView;
    public NovelDownloadBtnDefaultView downloadBtn;
    public AdDownloadViewManager downloadViewManager;
    public NovelRatingStarView ratingStars;
    public ImageView closeButton;

    /**
     * Receives tap callbacks; every call site checks it for null, so a view with no listener
     * ignores taps.
     */
    public BannerAdListener listener;

    /**
     * Last URL passed to setImage, kept so applyTheme can reload the picture after a theme change;
     * it is not loaded when empty.
     */
    public String imageUrl;


    /**
     * Selects the placeholder pair in getPlaceholderRes; setImage stores it so the same reload can
     * reuse it.
     */
    public boolean wideImage = false;

    /**
     * Hook that can suppress placeholder and URL loading in both setImage and applyTheme; it
     * returns false here, so both paths load whenever bannerPic exists.
     */
    public boolean skipImageLoad() {
        return false;
    }

    public BannerAdView(Context context, AttributeSet attrs, boolean isNightTheme) {
        super(context, attrs, isNightTheme);
    }

    @Override
    public boolean isInnerAd() {
        return false;
    }

    /**
     * Registers a BannerThemeJob for EmptyHolder (theme change) events; onAttachedToWindow repeats this
     * registration.
     */
    @Override
    public void initCallbacks() {
        NovelUtils.register(this, EmptyHolder.class, new BannerThemeJob(this));
    }

    /**
     * Registers with the event bus on each attach. A failing register is logged rather than
     * thrown, so the view still attaches and still registers its theme job.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            EventBusHolder.getInstance().register(this);
        } catch (Exception e) {
            Logger.log(e.toString());
        }
        NovelUtils.register(this, EmptyHolder.class, new BannerThemeJob(this));
    }

    /**
     * Unregisters from the event bus, pairing with the registration done on attach.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusHolder.getInstance().unregister(this);
    }

    /**
     * The base layout id is 0; the Pic subclasses return their real layouts.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Any lookup may return null when the current layout lacks that id, which is why the rest of
     * the class null-checks these fields. applyDownloadTheme runs last so the views just found get
     * their resource colors.
     */
    @Override
    public void initViews() {
        bannerLayout = findViewById(R.id.ad_banner_view_layout);
        bgView = findViewById(R.id.v_bg);
        maskView = findViewById(R.id.v_mask);
        bannerPic = findViewById(R.id.ad_banner_pic);
        nameText = findViewById(R.id.ad_name);
        descText = findViewById(R.id.ad_banner_desc);
        signTextView = findViewById(R.id.ad_sign);
        downloadBtn = findViewById(R.id.novel_btn);
        closeButton = findViewById(R.id.iv_banner_close);
        downloadIcon = findViewById(R.id.novel_ad_banner_download_icon);
        ratingStars = (NovelRatingStarView) findViewById(R.id.ad_banner_nrs_grade_star);
        gradeInfoText = findViewById(R.id.ad_banner_tv_grade_info);
        versionText = findViewById(R.id.ad_banner_tv_version);
        privacyText = findViewById(R.id.ad_banner_tv_privacy);
        permissionText = findViewById(R.id.ad_banner_tv_permission);
        applyDownloadTheme();
    }

    /**
     * The download button is not registered here; its clicks are set up in setDownloadMode.
     */
    @Override
    public void initClickListeners() {
        if (bannerLayout != null) {
            bannerLayout.setOnClickListener(this);
        }
        if (bannerPic != null) {
            bannerPic.setOnClickListener(this);
        }
        if (nameText != null) {
            nameText.setOnClickListener(this);
        }
        if (descText != null) {
            descText.setOnClickListener(this);
        }
        if (closeButton != null) {
            closeButton.setOnClickListener(this);
        }
    }

    @Override
    public void initAttrs(AttributeSet attrs) {
    }

    /**
     * applyDownloadTheme runs first, so the fixed day and night colors below overwrite its colors
     * for the download icon, name, description, version, privacy and permission text. The rating
     * stars and the grade text keep the resource values.
     */
    @Override
    public void applyTheme() {
        boolean isNight = nightTheme;
        applyDownloadTheme();
        int bgColor = AdStats.getReaderThemeColor(NovelAppHelper.getContext());
        if (downloadIcon != null) {
            downloadIcon.setTextColor(isNight ? 0xff666666 : 0xdaffffff);
        }
        // The same reader theme color paints bannerLayout when it exists, and bgView is then
        // hidden again. bgView stays visible as the backdrop only when the layout has no
        // bannerLayout.
        if (bgView != null) {
            bgView.setVisibility(View.VISIBLE);
            bgView.setBackgroundColor(bgColor);
        }
        if (maskView != null) {
            // Colors are ARGB; the 0x0d alpha makes the mask a faint white tint at night and a
            // faint black tint by day.
            maskView.setBackgroundColor(isNight ? 0x0dffffff : 0x0d000000);
        }
        if (bannerLayout != null) {
            bannerLayout.setBackgroundColor(bgColor);
            if (bgView != null) {
                bgView.setVisibility(View.INVISIBLE);
            }
        }
        // Re-applies the stored placeholder and URL so a theme change swaps in the day or night
        // placeholder; these are the same steps as setImage.
        if (!skipImageLoad()) {
            if (bannerPic != null) {
                int res = getPlaceholderRes(wideImage);
                if (res != 0) {
                    bannerPic.setBackgroundResource(res);
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    bannerPic.setImageURI(imageUrl);
                }
            }
        }
        if (nameText != null) {
            nameText.setTextColor(isNight ? 0xff666666 : 0xff000000);
        }
        if (descText != null) {
            descText.setTextColor(isNight ? 0xff444444 : 0x66000000);
        }
        if (versionText != null) {
            versionText.setTextColor(isNight ? 0xff444444 : 0x66000000);
        }
        if (privacyText != null) {
            privacyText.setTextColor(isNight ? 0xff444444 : 0x66000000);
        }
        if (permissionText != null) {
            permissionText.setTextColor(isNight ? 0xff444444 : 0x66000000);
        }
        if (signTextView != null) {
            signTextView.setTextColor(isNight ? 0xff444444 : 0x66000000);
        }

        if (closeButton != null) {
            closeButton.setImageResource(isNight ? R.drawable.novel_ad_bottom_banner_close_night : R.drawable.novel_ad_bottom_banner_close);
        }
    }

    /**
     * wideImage selects the 169 drawable pair and otherwise the 32 pair; nightTheme then picks
     * night or day within that pair. For example, wideImage true at night returns the 169 night
     * placeholder.
     */
    public int getPlaceholderRes(boolean wideImage) {
        boolean isNight = nightTheme;
        if (wideImage) {
            return isNight ? R.drawable.novel_ic_bottom_banner_pic_169_placeholder_img_night : R.drawable.novel_ic_bottom_banner_pic_169_placeholder_img_day;
        }
        return isNight ? R.drawable.novel_ic_bottom_banner_pic_32_placeholder_img_night : R.drawable.novel_ic_bottom_banner_pic_32_placeholder_img_day;
    }

    /**
     * Chainable setter; the text is dropped if the layout has no name view.
     */
    public BannerAdView setName(String name) {
        if (nameText != null) {
            nameText.setText(name);
        }
        return this;
    }

    /**
     * Stores the URL and wideImage before loading so applyTheme can redo this later. The
     * placeholder is set as the background, separate from the image URL; a null or empty URL sets
     * only the placeholder.
     */
    public BannerAdView setImage(String imageUrl, boolean wideImage) {
        this.imageUrl = imageUrl;
        this.wideImage = wideImage;
        if (!skipImageLoad()) {
            if (bannerPic != null) {
                int res = getPlaceholderRes(wideImage);
                if (res != 0) {
                    bannerPic.setBackgroundResource(res);
                }
                if (!TextUtils.isEmpty(imageUrl)) {
                    bannerPic.setImageURI(imageUrl);
                }
            }
        }
        return this;
    }

    /**
     * With a download mode, the button is bound to it and the mode is notified through onBind.
     * Without one, the button is bound with no mode and its clicks go to listener.onButtonClick
     * instead. Nothing happens if the layout has no download button.
     */
    public BannerAdView setDownloadMode(AdDownloadMode downloadMode) {
        if (downloadBtn != null) {
            if (downloadMode != null) {
                downloadBtn.bind(true, false, downloadMode);
                downloadMode.onBind();
                downloadBtn.setListener(new NovelDownloadBtnDefaultView.DownloadListener() {
                });
            } else {
                downloadBtn.bind(false, false, null);
                downloadBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onButtonClick();
                        }
                    }
                });
            }
        }
        return this;
    }

    public BannerAdView setListener(BannerAdListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Identity checks against the stored child views pick one callback per view. The first match
     * returns, and a view that matches none does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v == bannerLayout) {
            if (listener != null) {
                listener.onBannerClick();
            }
            return;
        }
        if (v == bannerPic) {
            if (listener != null) {
                listener.onPicClick();
            }
            return;
        }
        if (v == nameText) {
            if (listener != null) {
                listener.onNameClick();
            }
            return;
        }

        if (v == descText) {
            if (listener != null) {
                listener.onDescClick();
            }
            return;
        }
        if (v == closeButton) {
            // The close click assumes the listener is a BaseAdItem; any other
            // BannerAdListener makes this cast throw.
            if (listener != null) {
                ((novel.ads.BaseAdItem) listener).onCloseClicked();
            }
            return;
        }
    }

    public BannerAdView setDescription(String description) {
        if (descText != null) {
            descText.setText(description);
        }
        return this;
    }

    /**
     * Callbacks this view forwards to: onClick calls onBannerClick, onPicClick, onNameClick and
     * onDescClick, and the download button without a mode calls onButtonClick.
     */
    public interface BannerAdListener {

        void onClose();

        void onNameClick();

        void onDescClick();

        void onButtonClick();

        void onBannerClick();

        void onDownloadClick();

        void onPicClick();
    }

    /**
     * A download ad (a non-null manager whose isDownloadAd is true) shows the download icon and
     * hides the sign. The manager then fills name, rating, version, description, privacy and
     * permission, after which stars and grade text are hidden and download colors reapplied. Any
     * other case, including a null manager, hides privacy, permission and the icon and shows the
     * sign.
     */
    public void setNovelAdDownloadViewManager(AdDownloadViewManager downloadViewManager) {
        this.downloadViewManager = downloadViewManager;
        if (downloadViewManager != null && downloadViewManager.isDownloadAd()) {
            if (downloadIcon != null) {
                downloadIcon.setVisibility(View.VISIBLE);
            }
            if (signTextView != null) {
                signTextView.setVisibility(View.GONE);
            }
            downloadViewManager.bindName(nameText);
            downloadViewManager.bindRating(ratingStars, gradeInfoText);
            downloadViewManager.bindVersion(versionText);
            downloadViewManager.bindDesc(descText);
            downloadViewManager.bindPrivacy(privacyText);
            downloadViewManager.bindPermission(permissionText);
            ratingStars.setVisibility(View.GONE);
            gradeInfoText.setVisibility(View.GONE);
            applyDownloadTheme();
        } else {
            privacyText.setVisibility(View.GONE);
            permissionText.setVisibility(View.GONE);
            if (downloadIcon != null) {
                downloadIcon.setVisibility(View.GONE);
            }
            if (signTextView != null) {
                signTextView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets resource-based colors and drawables for the download-related views and skips any view
     * missing from the layout. It is final and is called from initViews, applyTheme and
     * setNovelAdDownloadViewManager.
     */
    public final void applyDownloadTheme() {
        if (downloadIcon != null) {
            downloadIcon.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC163));
            Drawable iconBg = novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_ad_banner_download_icon_bg);
            downloadIcon.setBackground(iconBg);
        }
        if (nameText != null) {
            nameText.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC50));
        }
        if (ratingStars != null) {
            Drawable starColorDrawable = novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_ic_ad_inner_download_star_color);
            Drawable starGrayDrawable = novel.ui.NovelUtils.getResourceDrawable(R.drawable.novel_ic_ad_inner_download_star_gray);
            ratingStars.setStarColorDrawable(starColorDrawable);
            ratingStars.setStarGrayDrawable(starGrayDrawable);
        }
        if (gradeInfoText != null) {
            gradeInfoText.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC51));
        }
        if (versionText != null) {
            versionText.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC51));
        }
        if (descText != null) {
            descText.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC51));
        }
        if (privacyText != null) {
            privacyText.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC51));
        }
        if (permissionText != null) {
            permissionText.setTextColor(novel.ui.NovelUtils.getResourceColor(R.color.NC51));
        }
    }
}
