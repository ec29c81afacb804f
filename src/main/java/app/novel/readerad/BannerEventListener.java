/*
 * On each event, posts a BannerImageUpdater to the banner, so the image is set on the UI thread
 * whichever thread delivered the event.
 */
package app.novel.readerad;

import com.baidu.searchbox.story.ad.ReaderOperateBannerView;

import app.novel.reader.EmptyHolder;
import handler.TypedJob;

public class BannerEventListener implements TypedJob<EmptyHolder> {
    public final ReaderOperateBannerView banner;

    @Override
    public void onEvent(EmptyHolder emptyHolder) {
        banner.post(new BannerImageUpdater(banner));

    }

    public BannerEventListener(ReaderOperateBannerView banner) {
        this.banner = banner;
    }
}
