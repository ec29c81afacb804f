/*
 * Runnable run on the reader's UI thread that gives the manager's adView, read at run time, to the
 * activity's bottom banner slot.
 */
package app.reader.banner;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class BannerAdShower implements Runnable {
    public final BannerAdManager bannerManager;
    public final LiteReaderActivity activity;

    public BannerAdShower(BannerAdManager bannerManager, LiteReaderActivity activity) {
        this.bannerManager = bannerManager;
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showBottomBannerAd(bannerManager.adView);
    }
}
