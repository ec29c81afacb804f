/*
 * Shows the reader banner through one shared manager that builds the banner view once and attaches
 * it to the reader with the current item's subtype.
 */
package reader.bannerad;

import android.content.SharedPreferences;
import android.view.View;

import com.app.novel.ad.banner.view.widget.BannerView;
import app.novel.browser2.NovelAppHelper;
import app.novel.tasks.Logger;
import prefs.PrefsHelper;
import app.reader.ReaderManager;

public class BannerViewManager {

    public static volatile BannerViewManager instance;
    public BannerDataLoader dataLoader = new BannerDataLoader();
    public BannerItem bannerItem;
    public View bannerView;
    /**
     * Static and only ever set true here, so after the first display only calls with fromLoad true
     * reach the attach step.
     */
    public static boolean bannerShown;

    public static BannerViewManager getInstance() {
        if (instance == null) {
            synchronized (BannerViewManager.class) {
                if (instance == null) {
                    instance = new BannerViewManager();
                }
            }
        }
        return instance;
    }

    public void showBanner(boolean fromLoad) {

        SharedPreferences prefs = PrefsHelper.getPrefs("NOVEL_SP_READER").sharedPreferences;
        // The preference defaults to true, so the banner is blocked only when the flag was
        // explicitly saved as false.
        if (prefs != null && !prefs.getBoolean("key_can_show_legal_banner_ad", true)) {
            return;
        }

        Logger.debug("bannerCountDown", "update bannerview :" + bannerView);

        if (!fromLoad && bannerShown) {
            return;
        }
        bannerShown = true;

        if (bannerView == null) {
            bannerView = new BannerView(true);
        }
        // With no current item, an empty subtype is passed.
        ReaderManager.getInstance(NovelAppHelper.getContext()).attachView(bannerView, bannerItem != null ? bannerItem.subType : "");
    }

}
