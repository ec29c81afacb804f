package shelfad;

import app.ad.track.AdScene;
import app.ad.track.CardElement;
import report.AdReportHelper;

/**
 * The data of the shelf's ad card: where a tap goes (url, deep link or web page with the app's
 * package and source), its title, slot and type, and the ext info its reports carry.
 */
public class AdShelfItemData {
    public String url;
    public String deepLink;
    public String webUrl;
    public String packageName;
    public String sourceUrl;
    public String sourceTag;
    public String title;
    public String adSlot;
    public int adType;
    /** The ad's ext info, handed to the show and click reports. */
    public String reportParam;

    /**
     * Set by the first reportExposure and never cleared, so the show report goes out once for this
     * data however often the card is shown.
     */
    public boolean exposed;

    /** The card was shown: reported once per data. */
    public void reportExposure() {
        if (exposed) {
            return;
        }
        // Set before the report, so a repeated call returns early even if the report call fails.
        exposed = true;
        AdReportHelper.reportShow(AdScene.NOVELDETAIL, CardElement.HOT_AREA, reportParam);
    }
}
