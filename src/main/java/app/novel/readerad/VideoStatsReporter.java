/*
 * Logs video ad show statistics on two channels: an AdStats track event, and a novel.stats event
 * carrying the ad's style. reportVideoShow logs in the NOVELDETAIL scene and reportVideoShowNav in
 * the NAVIDEO scene. Both do nothing for a null ad.
 */
package app.novel.readerad;

import java.util.concurrent.atomic.AtomicBoolean;

import app.novel.reader.AdStats;
import app.novel.AdItem;
import app.novel.ads.NovelAdUtils;
import app.novel.browser2.NovelAppHelper;
import app.reader.ReaderManager;
import app.reader.ReadProgress;
import app.ad.track.TrackEvent;
import app.ad.track.AdScene;
import app.ad.track.CardElement;

@Deprecated
public abstract class VideoStatsReporter {

    static {
        new AtomicBoolean(false);
    }

    public static void reportVideoShow(AdItem ad) {
        if (ad == null) {
            return;
        }

        ReadProgress book = reader.repository.RepositoryHolder.repository.bookInfo;
        // Read mode 2 logs "0"; any other mode, or no book info (mode -1), logs "1".
        int mode = book != null ? book.readMode : -1;
        AdStats.logAdEvent(
                TrackEvent.SHOW, AdScene.NOVELDETAIL, CardElement.VIDEO,
                AdStats.getCurrentAdId(), mode == 2 ? "0" : "1",
                "" + NovelAdUtils.getForceCount(false), null, "0");
        String style = ad.style;
        novel.stats.NovelUtils.logAdEvent("novel", "show", "afd",
                "720", "", style, novel.ui.NovelUtils.mapAdStyle(style));
    }

    public static void reportVideoShowNav(AdItem ad, boolean activeClick) {
        if (ad == null) {
            return;
        }

        ReadProgress book = reader.repository.RepositoryHolder.repository.bookInfo;
        int mode = book != null ? book.readMode : -1;
        // activeClick true logs the mapped style with source "1" and from "0". false logs style
        // "force" with an empty source and from "1".
        String source = "", from = "1";
        if (activeClick) {
            String style = ad.style;
            novel.stats.NovelUtils.logAdEvent("novel", "show", "afd",
                    "720", "", style, novel.ui.NovelUtils.mapAdStyle(style));
            source = "1";
            from = "0";
        } else {
            novel.stats.NovelUtils.logAdEvent("novel", "show", "afd",
                    "720", "", ad.style, "force");
        }

        // The force count here is fetched with true, while reportVideoShow fetches it with false.
        AdStats.logAdEvent(TrackEvent.SHOW, AdScene.NAVIDEO,
                CardElement.VIDEO, AdStats.getCurrentAdId(),
                mode == 2 ? "0" : "1", String.valueOf(NovelAdUtils.getForceCount(true)), source, from);
    }
}
