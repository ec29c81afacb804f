/*
 * Holds one novel detail ad's material and tracking data, and reports its show and its clicks once
 * per item. The constructor copies what a response carries. reportShow records the start time. The
 * first reported click or title duration sets the shared clicked flag and, for rewarded items,
 * reports how long passed since the show. The click handlers open the deep link or the download
 * url and then report the click; if neither exists, nothing opens and nothing is reported.
 */
package ad.reward;

import android.text.TextUtils;

import java.util.List;

import adrequest.AdConfig;
import adrequest.AdRequestParams;
import adrequest.AdResponseData;
import app.novel.AdMaterial;
import novel.ui.NovelUtils;
import report.AdReportHelper;
import app.ad.track.AdScene;
import app.ad.track.CardElement;

public class NovelAdItem {
    public boolean wideSize;

    public boolean shown;

    /**
     * Shared by reportClick with logClick true and by reportTitleDuration: whichever runs first
     * reports a duration, and the other reports none.
     */
    public boolean clicked;

    /**
     * Milliseconds at the show, and 0 until then. If it is still 0, a click sets it to now and so
     * reports a duration of about 0.
     */
    public long startTimeMillis;

    public int showPosition;

    public boolean rewarded;

    public String showCode;

    public String detailUrl;

    public String deepLink;

    public String clickTrackUrl;

    public String downloadUrl;

    public String downloadName;

    public String downloadExtra;

    public List<String> showTrackUrls;

    public List<String> clickTrackUrls;

    public String secondaryTrackUrl;

    public AdConfig adConfig;

    public NovelAdItem(boolean rewarded, boolean wideSize, AdRequestParams request, AdResponseData data, String secondaryTrackUrl) {
        this.rewarded = rewarded;
        this.wideSize = wideSize;
        this.secondaryTrackUrl = secondaryTrackUrl;
        AdMaterial material;
        // Without data or material, every field but the three parameters keeps its default, so
        // clicks open nothing.
        if (data != null && (material = data.material) != null) {
            String type = material.style;
            // detailUrl takes the material's style string; the download check below and the logged
            // style both read it.
            detailUrl = type;
            this.showPosition = material.prefetchUpload;
            this.showCode = material.code;
            this.deepLink = material.deeplinkCmd;
            this.clickTrackUrl = data.clickTrackUrl;
            // Download ads open the download url, all others the web url
            if ("threeDownload".equals(type) ||
                    "largeDownload".equals(detailUrl)) {
                // Example: style "largeDownload" takes material.downloadUrl; any other style takes
                // material.landingUrl.
                this.downloadUrl = material.downloadUrl;
            } else {
                this.downloadUrl = material.landingUrl;
            }
            this.downloadName = material.apkName;
            this.downloadExtra = material.downloadExtra;
            this.showTrackUrls = data.showTrackUrls;
            this.clickTrackUrls = data.clickTrackUrls;
            this.adConfig = data.adConfig;
        }
    }

    public int getTimeout(){
        // A config that is missing or not enabled falls back to 3000; an enabled config's timeout
        // is used as is, even 0.
        if (adConfig != null && adConfig.enabled) {
            return adConfig.timeout;
        }
        return 3000;
    }

    public final void reportClick(CardElement element, boolean logClick) {
        novel.stats.NovelUtils.logAdEvent(NovelUtils.getNovelSourceTag(this.rewarded),
                "click",
                "afd",
                NovelUtils.getAdSizeCode(this.rewarded, this.wideSize),
                "addetailurl",
                this.detailUrl,
                NovelUtils.mapAdStyle(this.detailUrl));
        AdScene scene = AdScene.NOVELDETAIL;
        AdReportHelper.reportClick(scene, element, clickTrackUrl);
        AdReportHelper.reportUrls(clickTrackUrls);

        // The log and click reports above run on every call; only the first call with logClick
        // true goes past this point.
        if (!logClick || clicked) {
            return;
        }

        clicked = true;

        if (startTimeMillis == 0L) {
            startTimeMillis = System.currentTimeMillis();
        }
        // Each non-empty tracking url gets a duration. Example: shown at 10000 ms and clicked at
        // 14500 ms gives 4500 for both.
        if (rewarded) {
            if (!TextUtils.isEmpty(clickTrackUrl)) {
                long duration = System.currentTimeMillis() - startTimeMillis;
                AdReportHelper.reportDuration(scene, CardElement.BUTTON, clickTrackUrl, duration);
            }
            if (!TextUtils.isEmpty(secondaryTrackUrl)) {
                long duration = System.currentTimeMillis() - startTimeMillis;
                AdReportHelper.reportDuration(scene, CardElement.BUTTON, secondaryTrackUrl, duration);
            }
        }
    }

    public void reportShow() {
        if (shown) {
            return;
        }
        // The start time is taken before the flag is set, so clicks measure from the first show
        // only.
        startTimeMillis = System.currentTimeMillis();
        shown = true;
        novel.stats.NovelUtils.logAdEvent(NovelUtils.getNovelSourceTag(rewarded), "show", "afd", NovelUtils.getAdSizeCode(rewarded, wideSize), null, detailUrl, NovelUtils.mapAdStyle(detailUrl));
        AdReportHelper.reportShow(AdScene.NOVELDETAIL, CardElement.IMAGE, clickTrackUrl);
        AdReportHelper.reportUrls(showTrackUrls);
        NovelUtils.ignoreAdReport(showPosition, showCode);
    }

    public final void handleClick(CardElement element){
        // The deep link wins over the download url. The click is reported only when something
        // opens, so an ad with neither stays silent.
        if (!TextUtils.isEmpty(deepLink)) {
            NovelUtils.openBrowserUrl(deepLink);
        } else if (!TextUtils.isEmpty(downloadUrl)) {
            NovelUtils.openAdBrowser(downloadUrl, downloadName, downloadExtra, clickTrackUrl);
        } else {
            return;
        }
        reportClick(element, true);
    }

    public void onButtonClick() {
        handleClick(CardElement.BUTTON);
    }

    /**
     * Reports the button click without opening anything or setting clicked, so a later real click
     * still reports durations.
     */
    public void onButtonReport() {
        reportClick(CardElement.BUTTON, false);
    }

    public void onSubTitleClick() {
        handleClick(CardElement.SUB_TITLE);
    }

    public void onHotAreaClick() {
        handleClick(CardElement.HOT_AREA);
    }

    public void onImageClick() {
        handleClick(CardElement.IMAGE);
    }

    public void onUsernameClick() {
        handleClick(CardElement.USERNAME);
    }

    public void onTitleClick() {
        handleClick(CardElement.TITLE);
    }

    /**
     * Reports the title's duration once, without logging the click event; it shares clicked with
     * reportClick.
     */
    public void reportTitleDuration(){
        if (clicked) {
            return;
        }

        clicked = true;
        if (startTimeMillis == 0L) {
            startTimeMillis = System.currentTimeMillis();
        }
        if (rewarded) {
            // Unlike reportClick, this reports even when clickTrackUrl is empty.
            long duration = System.currentTimeMillis() - startTimeMillis;
            AdReportHelper.reportDuration(AdScene.NOVELDETAIL, CardElement.TITLE, clickTrackUrl, duration);
        }
    }
    
    /** The inner ad views' listener: the card came on screen. */
    public void onShow() {
        reportShow();
    }

    /** The card left the screen; shows are counted once per item, so nothing is reported. */
    public void onHide() {
    }

    /** A tap on the card outside its title, image and buttons. */
    public void onAdClick() {
        handleClick(CardElement.HOT_AREA);
    }

    /** A tap on the advertiser's sign. */
    public void onSignClick() {
        handleClick(CardElement.USERNAME);
    }

    /** The sign's close mark: the click is reported, nothing opens. */
    public void onSignClose() {
        reportClick(CardElement.USERNAME, false);
    }

    public void onDownloadClick() {
        handleClick(CardElement.BUTTON);
    }

    public void onInstallClick() {
        handleClick(CardElement.BUTTON);
    }

    /** How long (ms) a shown card waits before it is released: the ad's timeout. */
    public int getReleaseDelay() {
        return getTimeout();
    }
}
