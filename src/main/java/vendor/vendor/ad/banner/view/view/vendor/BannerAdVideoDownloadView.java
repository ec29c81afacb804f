package vendor.vendor.ad.banner.view.view.vendor;

import android.annotation.SuppressLint;

import com.example.novelaarmerge.R;

import app.novel.ad.banner.view.BannerAdView;
import app.novel.browser2.NovelAppHelper;

/**
 * The bottom banner of a video ad (its poster), a text and a download button. Like BannerAdPic169View it is built from the application context and only
 * chooses its layout (with a close button when the reader's ad mode allows closing).
 */
@SuppressLint("ViewConstructor")
public class BannerAdVideoDownloadView extends BannerAdView {

    public BannerAdVideoDownloadView(boolean isNightTheme) {
        super(NovelAppHelper.getContext(), null, isNightTheme);
    }

    @Override
    public int getLayoutId() {
        // True picks the layout with a close button.
        boolean isVipAd = novel.ui.NovelUtils.isReaderAdModeEnabled(nightTheme);
        return isVipAd ? R.layout.reader_bottom_banner_video169_text_downloadbtn_with_close_layout : R.layout.reader_bottom_banner_video169_text_downloadbtn_layout;
    }
}
