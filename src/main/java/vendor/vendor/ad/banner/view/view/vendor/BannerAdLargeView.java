package vendor.vendor.ad.banner.view.view.vendor;

import android.annotation.SuppressLint;

import com.example.novelaarmerge.R;

import app.novel.ad.banner.view.BannerAdView;
import app.novel.browser2.NovelAppHelper;

/**
 * The bottom banner with a large (16:9) picture, a text and a button. Like BannerAdPic169View it is built from the application context and only
 * chooses its layout (with a close button when the reader's ad mode allows closing).
 */
@SuppressLint("ViewConstructor")
public class BannerAdLargeView extends BannerAdView {

    public BannerAdLargeView(boolean isNightTheme) {
        super(NovelAppHelper.getContext(), null, isNightTheme);
    }

    @Override
    public int getLayoutId() {
        // True picks the layout with a close button.
        boolean isVipAd = novel.ui.NovelUtils.isReaderAdModeEnabled(nightTheme);
        return isVipAd ? R.layout.reader_bottom_banner_pic169_text_btn_with_close_layout : R.layout.reader_bottom_banner_pic169_text_btn_layout;
    }
}
