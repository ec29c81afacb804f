package pd;

import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayer;

import adrequest.AdConfig;
import app.novel.AdItem;
import novel.ad.video.NovelAdVideoManager;

/**
 * Hears the play state of a reader video ad's player and passes it to the ad's play statistics.
 */
public class AdVideoStateListener {
    public final boolean inReader;
    public final AdItem ad;
    public final String adId;
    /** The switches that came with the ad. */
    public final AdConfig config;

    public AdVideoStateListener(boolean inReader, AdItem ad, String adId, AdConfig config) {
        this.inReader = inReader;
        this.ad = ad;
        this.adId = adId;
        this.config = config;
    }

    /** The player started this ad's video. */
    public void onStart(NovelAdVvPlayer player) {
        AdVideoStatListener stats = NovelAdVideoManager.adStatistics;
        if (stats != null && stats.ad == ad) {
            stats.onStart(player);
        }
    }
}
