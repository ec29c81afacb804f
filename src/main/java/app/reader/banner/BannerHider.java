/*
 * Runnable for the reader's UI thread that sets the banner view to INVISIBLE, which keeps its
 * layout space; it does nothing without a banner view.
 */
package app.reader.banner;

import android.view.View;

import com.baidu.searchbox.reader.litereader.view.LiteReaderActivity;

public class BannerHider implements Runnable {
    public final LiteReaderActivity activity;

    public BannerHider(BannerAdManager bannerManager, LiteReaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        View bannerView = activity.getBannerView();
        if (bannerView != null) {
            bannerView.setVisibility(View.INVISIBLE);
        }
    }
}
