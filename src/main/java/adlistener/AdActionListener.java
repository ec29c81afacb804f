package adlistener;

import app.ad.track.AdScene;
import app.ad.track.CardElement;
import app.novel.AdItem;
import report.AdReportHelper;

/**
 * Hears the taps on a video ad card (icon, name, title, the card itself) and its events, and
 * reports each as a click of that card element for the ad.
 */
public class AdActionListener {
    public final boolean inReader;
    public final AdItem ad;
    public final String adId;

    /**
     * inReader and ad are kept but not read by these reports; every report uses the scene
     * NOVELDETAIL.
     */
    public AdActionListener(boolean inReader, AdItem ad, String adId) {
        this.inReader = inReader;
        this.ad = ad;
        this.adId = adId;
    }

    public void onIconClick() {
        AdReportHelper.reportClick(AdScene.NOVELDETAIL, CardElement.ICON, adId);
    }

    public void onNameClick() {
        AdReportHelper.reportClick(AdScene.NOVELDETAIL, CardElement.USERNAME, adId);
    }

    public void onTitleClick() {
        AdReportHelper.reportClick(AdScene.NOVELDETAIL, CardElement.TITLE, adId);
    }

    public void onAdClick() {
        AdReportHelper.reportClick(AdScene.NOVELDETAIL, CardElement.HOT_AREA, adId);
    }

    /** Another tap of the card that has no card element (e.g. "cardclose"): reported with the event as its info. */
    public void onAdEvent(String event) {
        // No card element is passed, and the event takes the place of adId as the info.
        AdReportHelper.reportClick(AdScene.NOVELDETAIL, null, event);
    }
}
