/*
 * Applies loaded ad data to a reader ad view when run. It stores the data and builds the ad model
 * from it, using the book id and position from the view's ad params. It then registers the data in
 * BannerPageManager under the view's source id and finally refreshes the view.
 */
package app.novel.readerad;

import android.text.TextUtils;

import app.novel.NovelAdData;
import app.novel.util.NovelAdHelper;

import java.util.concurrent.ConcurrentHashMap;

public class AdLoadRunnable implements Runnable {
    public final AdDataCallback host;
    public final NovelAdData ad;

    @Override
    public void run() {
        ReaderAdViewProcessor.setAdData(host.host, ad);
        // Ad params may be null; in that case both the book id and the position are passed as
        // null.
        ReaderAdViewProcessor.setAdWrapper(host.host, NovelAdHelper.buildAdModel(ReaderAdViewProcessor.getAdData(host.host),
                ReaderAdViewProcessor.getAdParams(host.host) != null ? ReaderAdViewProcessor.getAdParams(host.host).bookId : null,
                ReaderAdViewProcessor.getAdParams(host.host) != null ? ReaderAdViewProcessor.getAdParams(host.host).position : null));

        // Without a source id, the data is never shared, so BannerPageManager.getAd can't find it.
        // If the view is also flagged illegal, its source id becomes the current page id.
        if (!TextUtils.isEmpty(ReaderAdViewProcessor.getSourceId(host.host))) {
            ConcurrentHashMap<String, NovelAdData> pageAds = BannerPageManager.getInstance().pageAds;
            if (pageAds != null) {
                pageAds.put(ReaderAdViewProcessor.getSourceId(host.host), ReaderAdViewProcessor.getAdData(host.host));
            }
            if (ReaderAdViewProcessor.isIllegal(host.host)) {
                BannerPageManager.getInstance().setPageId(ReaderAdViewProcessor.getSourceId(host.host));
            }
        }

        // Runs last so the view update sees both the stored data and the new model.
        ReaderAdViewProcessor.updateAd(host.host);
    }

    public AdLoadRunnable(AdDataCallback host, NovelAdData ad) {
        this.host = host;
        this.ad = ad;
    }

}
