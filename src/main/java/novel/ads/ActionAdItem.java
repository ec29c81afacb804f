/*
 * Turns taps on a reader banner ad into an action and a report. Each tap handler passes its card
 * element to handleClick, which opens the link scheme if there is one, otherwise the download
 * page, and then trackClick logs the event. The show report runs from the base constructor through
 * onDownloadFinish, after page info is loaded. At that point it sees pageType, bookId, imageUrl,
 * index and tag, but not the fields this class sets.
 */
package novel.ads;

import android.text.TextUtils;

import browser.NovelBrowserUtils;
import app.novel.browser2.NovelAppHelper;
import host.AppHost;
import report.AdReportHelper;
import novel.ui.NovelUtils;
import app.ad.track.AdScene;
import app.ad.track.CardElement;

import java.util.List;

/**
 * 根据广告定位不同，存在的点击行为
 */
public class ActionAdItem extends BaseAdItem {

    /**
     * 点击跳转链接
     */
    public String linkUrl;
    /**
     * 点击下载链接
     */
    public String downloadUrl;

    public String appName;
    public String appIcon;

    /**
     * name and desc are stored in appName and appIcon, which handleClick later hands to the
     * download page.
     */
    public ActionAdItem(boolean nightMode, String bookId, String actionUrl, String downloadUrl,
                        String imageUrl, String name, String desc, List<String> showTrackUrls,
                        List<String> clickTrackUrls, int index, String tag) {
        super(nightMode, bookId, imageUrl, showTrackUrls, clickTrackUrls, index, tag);

        this.linkUrl = actionUrl;
        this.downloadUrl = downloadUrl;
        this.appName = name;
        this.appIcon = desc;
    }

    public void handleClick(CardElement element) {
        // linkUrl wins over downloadUrl; with both empty nothing opens, but the click is still
        // tracked.
        if (!TextUtils.isEmpty(linkUrl)) {
            AppHost.openScheme(NovelAppHelper.getContext(), linkUrl);
        } else {
            if (!TextUtils.isEmpty(downloadUrl)) {
                //打开下载界面
                NovelBrowserUtils.openAdBrowser(downloadUrl, appName,
                        appIcon, imageUrl);
            }
        }
        trackClick(element);
    }

    @Override
    public void onNameClick() {
        handleClick(CardElement.USERNAME);
    }

    @Override
    public void onDescClick() {
        handleClick(CardElement.TITLE);
    }

    @Override
    public void onDownloadClick() {
        handleClick(CardElement.BUTTON);
    }

    /**
     * Counts a button click without opening anything, so a download start logs the same click
     * event as a tap on the download button.
     */
    @Override
    public void onDownloadStart() {
        trackClick(CardElement.BUTTON);
    }

    @Override
    public void onBannerClick() {
        handleClick(CardElement.HOT_AREA);
    }

    @Override
    public void onImageClick() {
        handleClick(CardElement.IMAGE);
    }

    /**
     * nightMode picks one of two fixed codes for the logged event, and the show report uses the
     * same pair; the click then goes to AdReportHelper under the novel detail scene with the image
     * url.
     */
    public void trackClick(CardElement element) {
        /**
         * 统计阅读器底部广告点击
         */
        novel.stats.NovelUtils.logAdPurchaseEvent(pageType, "click", "afd", nightMode ? "1214" : "1220", "addetailurl", bookId, NovelUtils.mapLargeVideoType(bookId), adId, adSource, adExtra);
        AdReportHelper.reportClick(AdScene.NOVELDETAIL, element, imageUrl);
        if (clickTrackUrls != null && !clickTrackUrls.isEmpty()) {
            for (String url : clickTrackUrls) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
            }
        }
    }

    @Override
    public void onDownloadFinish() {
        /**
         * 统计阅读器底部广告展示
         */
        novel.stats.NovelUtils.logAdPurchaseEvent(pageType, "show", "afd", nightMode ? "1214" : "1220", null, bookId, NovelUtils.mapLargeVideoType(bookId), adId, adSource, adExtra);
        AdReportHelper.reportShow(AdScene.NOVELDETAIL, CardElement.IMAGE, imageUrl);

        if (showTrackUrls != null && !showTrackUrls.isEmpty()) {
            for (String url : showTrackUrls) {
                if (TextUtils.isEmpty(url)) {
                    continue;
                }
            }
        }
        // Called after the show has been logged and reported, with the index and tag given to the
        // constructor.
        NovelUtils.ignoreAdReport(index, tag);
    }
}
