/*
 * A bottom banner ad view that only swaps in the pic169 layouts, choosing the variant with a close
 * button when reader ad mode is enabled for the current theme; everything else is inherited from
 * BannerAdView.
 */
package app.novel.ad.banner.view;

import android.annotation.SuppressLint;

import app.novel.browser2.NovelAppHelper;


import com.example.novelaarmerge.R;

@SuppressLint("ViewConstructor")
public class BannerAdPic169View extends BannerAdView {

    public BannerAdPic169View(boolean isNightTheme) {
        super(NovelAppHelper.getContext(), null, isNightTheme);
    }

    @Override
    public int getLayoutId() {
        boolean isVipAd = novel.ui.NovelUtils.isReaderAdModeEnabled(nightTheme);
        return isVipAd ? R.layout.reader_bottom_banner_pic169_text_downloadbtn_with_close_layout : R.layout.reader_bottom_banner_pic169_text_downloadbtn_layout;
    }

}
