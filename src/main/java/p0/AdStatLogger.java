package p0;

import com.smart.app.jijia.novel.analysis.DataMap;

import app.stats2.Analytics;

/**
 * Reports the events of the feed and banner ads ("feed_ad" / "banner_ad", with scene, event and
 * ad id), the way the splash ad reports "splash_ad".
 */
public final class AdStatLogger {

    private AdStatLogger() {
    }

    /**
     * Sends one "feed_ad" event; scene, event and adId are passed on as given, under the keys the
     * splash ad uses.
     */
    public static void logFeedEvent(String scene, String event, String adId) {
        Analytics.onEvent("feed_ad", DataMap.create().putString("scene", scene).putString("event", event).putString("adId", adId));
    }

    /**
     * Same three keys as logFeedEvent, under "banner_ad", so both events can be read the same way.
     */
    public static void logBannerEvent(String scene, String event, String adId) {
        Analytics.onEvent("banner_ad", DataMap.create().putString("scene", scene).putString("event", event).putString("adId", adId));
    }
}
