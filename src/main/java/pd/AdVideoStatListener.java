package pd;

import android.text.TextUtils;

import com.baidu.searchbox.novel.ad.video.vv.NovelAdVvPlayer;

import app.ad.track.CardElement;
import app.novel.AdItem;
import app.novel.reader.AdStats;
import novel.ad.video.NovelAdVideoManager;

/**
 * The play statistics of one reader video ad: when its video started, whether its play time was
 * reported, where it stood at the last pause, and the url its cover opens.
 */
public class AdVideoStatListener {
    public final boolean inReader;
    public final AdItem ad;
    public final String sid;
    /** The ad's extra info, sent with its reports. */
    public final String extInfo;
    /** What a tap on the cover opens: the ad's deeplink, else its video command. */
    public final String clickUrl;
    /** When the video last started playing (ms), 0 before it played. */
    public long startTime;
    /** Set once the video played, so only a played video reports its play time. */
    public boolean reportEnabled;
    /** Set when the play time was reported, so it is reported once. */
    public boolean endReported;
    /** The play position (ms) at the last pause or end. */
    public int lastPosition;

    public AdVideoStatListener(boolean inReader, AdItem ad, String sid) {
        this.inReader = inReader;
        this.ad = ad;
        this.sid = sid;
        this.extInfo = ad == null ? null : ad.extra;
        String url = ad == null ? null : ad.deeplinkCmd;
        this.clickUrl = TextUtils.isEmpty(url) && ad != null ? ad.videoCmd : url;
    }

    /** The video started playing. */
    public void onStart(NovelAdVvPlayer player) {
        startTime = System.currentTimeMillis();
        reportEnabled = true;
    }

    /** The video was paused. */
    public void onPause(NovelAdVvPlayer player) {
        if (player != null) {
            lastPosition = player.getPosition();
        }
    }

    /** The video stopped for good (its page went away): its play time is reported once. */
    public void onPlayEnd(NovelAdVvPlayer player) {
        onPause(player);
        NovelAdVideoManager.reportPlayEnd(CardElement.VIDEO);
    }

    /** The video is shown again from its cover: the next play is counted anew. */
    public void resetPlayState() {
        startTime = 0;
        reportEnabled = false;
        endReported = false;
        lastPosition = 0;
    }

    /** Reports a tap on the ad, with where it was tapped. */
    public void reportClick(String from) {
        AdStats.reportReaderAdEvent("click", from);
    }
}
