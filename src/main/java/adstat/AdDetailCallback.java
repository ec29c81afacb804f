package adstat;

import java.util.List;

import app.ad.track.AdScene;
import app.ad.track.CardElement;
import app.novel.AdItem;
import report.AdReportHelper;

import com.baidu.searchbox.novel.ad.video.hv.NovelAdHvPlayer;

/**
 * The stats tracker of one bound inner video ad of the detail view: every tap, show and play of the
 * card is reported through AdReportHelper in the scene NOVELDETAIL, with the ad's monitor urls.
 */
public class AdDetailCallback {

    public boolean muted;
    /** Whether the stay time of the card is reported (AdDetailController.reportStay). */
    public boolean reportEnabled;
    public AdItem ad;
    public String sid;
    public List<String> clickUrls;
    public List<String> trackUrls;
    /** The ad's ext info handed to every report. */
    public String extInfo;
    /** The key of the click url of the next click report (e.g. "addetailurl"). */
    public String clickUrlKey;
    public boolean stayReported;
    public long stayStartTime;

    public AdDetailCallback(boolean muted, boolean reportEnabled, AdItem ad, String sid,
            List<String> clickUrls, List<String> trackUrls) {
        this.muted = muted;
        this.reportEnabled = reportEnabled;
        this.ad = ad;
        this.sid = sid;
        this.clickUrls = clickUrls;
        this.trackUrls = trackUrls;
        // Taken from ad.extra once; a null ad gives a null extInfo for every report.
        this.extInfo = ad != null ? ad.extra : null;
    }

    public void setClickUrlKey(String key) {
        this.clickUrlKey = key;
    }

    /**
     * Reports the element click, then sends every url in clickUrls; the scene is passed through as
     * given.
     */
    public void reportClick(AdScene scene, CardElement element) {
        AdReportHelper.reportClick(scene, element, extInfo);
        AdReportHelper.reportUrls(clickUrls);
    }

    public void onAdClick() {
        reportClick(AdScene.NOVELDETAIL, CardElement.HOT_AREA);
    }

    public void onTitleClick() {
        reportClick(AdScene.NOVELDETAIL, CardElement.TITLE);
    }

    public void onCoverClick() {
        reportClick(AdScene.NOVELDETAIL, CardElement.VIDEO);
    }

    public void reportDetailClick() {
        reportClick(AdScene.NOVELDETAIL, CardElement.BUTTON);
    }

    /**
     * The detail and download taps are both reported as the BUTTON element, so the reports do not
     * tell them apart.
     */
    public void reportDownloadClick() {
        reportClick(AdScene.NOVELDETAIL, CardElement.BUTTON);
    }

    public void reportSignClick() {
        reportClick(AdScene.NOVELDETAIL, CardElement.USERNAME);
    }

    /** The cover was shown: the card's show; the stay time counts from here. */
    public void reportCoverShow() {
        // Wall-clock millis, taken before the show is reported; the stay time starts here.
        stayStartTime = System.currentTimeMillis();
        AdReportHelper.reportShow(AdScene.NOVELDETAIL, CardElement.VIDEO, extInfo);
        AdReportHelper.reportUrls(trackUrls);
    }

    /** How long the video has played so far. */
    public void reportPlayStats(NovelAdHvPlayer player) {
        // Without a player nothing is reported; the position is the player's current one.
        if (player != null) {
            AdReportHelper.reportPlayDuration(AdScene.NOVELDETAIL, CardElement.VIDEO, extInfo, player.getPosition());
        }
    }

    /** The play event of the video, at the position where it stands. */
    public void reportPlayEvent(NovelAdHvPlayer player) {
        if (player != null) {
            // Same position as reportPlayStats, but sent through reportDuration instead of
            // reportPlayDuration.
            AdReportHelper.reportDuration(AdScene.NOVELDETAIL, CardElement.VIDEO, extInfo, player.getPosition());
        }
    }
}
