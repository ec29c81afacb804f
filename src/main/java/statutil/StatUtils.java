package statutil;

import android.text.TextUtils;

import java.util.HashMap;

import app.novel.AdItem;

/**
 * Statistics of the reader: its settings, its load, its exit, and the play position of its ad
 * videos.
 */
public final class StatUtils {
    /**
     * These static flags are shared by every reader screen in the process.
     */
    public static boolean loadDone;
    public static boolean exiting;
    public static int videoPosition;

    private StatUtils() {
    }

    public static void statSetting(String page, String value) {
        // A setting is always logged as a "show" event.
        novel.stats.NovelUtils.logDownloadEvent("novel", "show", page, value, null);
    }

    public static void onLoadDone() {
        loadDone = true;
    }

    public static void setExitState(boolean exiting) {
        StatUtils.exiting = exiting;
    }

    public static void onVideoPosition(int position) {
        videoPosition = position;
    }

    public static void ubcEvent(String id, String type, String page, String source, String value, String extra,
                                HashMap<String, String> params) {
        // Without params a new map is made; given params, the extra entry is written into the
        // caller's own map.
        HashMap<String, String> ext = params != null ? params : new HashMap<String, String>();
        if (!TextUtils.isEmpty(extra)) {
            ext.put("extra", extra);
        }
        novel.stats.NovelUtils.logEvent(id, type, page, source, "novel", value, ext);
    }

    /** The video url of the reader's detail ad; the source id names the ad's place. */
    public static String getVideoUrl(AdItem ad, String sourceId) {
        // Null when the ad or its video info is missing; sourceId does not change the result.
        return ad != null && ad.videoInfo != null ? ad.videoInfo.videoUrl : null;
    }

    /** The video url of the reader's horizontal video ad. */
    public static String getHvVideoUrl(AdItem ad, String adId) {
        return getVideoUrl(ad, adId);
    }

    /** The comment (danmu) group of a chapter: its cid. */
    public static String getHudongGid(String cid) {
        return cid;
    }
}
