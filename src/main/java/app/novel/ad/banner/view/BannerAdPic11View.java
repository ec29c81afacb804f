/*
 * A bottom banner ad view using the pic11 layouts. When reader ad mode is on for the current theme
 * it picks the layout with a close button. It uses its own day or night placeholder no matter the
 * image shape, and sends every tap other than close to the download button.
 */
package app.novel.ad.banner.view;

import android.annotation.SuppressLint;
import android.view.View;

import app.novel.browser2.NovelAppHelper;



import com.example.novelaarmerge.R;

@SuppressLint("ViewConstructor")
public class BannerAdPic11View extends BannerAdView {
    public BannerAdPic11View(boolean isNightTheme) {
        super(NovelAppHelper.getContext(), null, isNightTheme);
    }

    @Override
    public int getLayoutId() {
        boolean isVipAd = novel.ui.NovelUtils.isReaderAdModeEnabled(nightTheme);
        return isVipAd ? R.layout.reader_bottom_banner_pic11_text_downloadbtn_with_close_layout : R.layout.reader_bottom_banner_pic11_text_downloadbtn_layout;
    }

    @Override
    public int getPlaceholderRes(boolean wideImage) {
        boolean isNight = nightTheme;
        return isNight ? R.drawable.novel_ic_bottom_banner_pic_11_append_default_img_night : R.drawable.novel_ic_bottom_banner_pic_11_append_default_img_day;
    }

    /**
     * Close still goes to the listener as in the base class; any other registered view (banner,
     * picture, name, description) acts as a tap on the download button instead of reaching its own
     * callback.
     */
    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            if (listener != null) {
                ((novel.ads.BaseAdItem) listener).onCloseClicked();
            }
            return;
        }

        if (downloadBtn != null) {
            downloadBtn.performClick();
        }
    }
}
