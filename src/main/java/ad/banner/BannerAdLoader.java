/*
 * Builds the banner view shown in the book reader from an AdData. loadBannerView picks a view
 * class by templateType and, for "afd" data, also by actionType, then stores the result in
 * bannerView and attaches an attach-state listener to it. For DownloadAdData, buildAdRequest and
 * buildAdModel make the item the view reports through, carrying gid and the ad ids.
 * buildDownloadInfo gives the download mode for download layouts, and canDownload decides whether
 * those layouts are built at all. refreshBanner schedules a countdown on scheduler and keeps it in
 * the static listener; callers share one loader through getInstance.
 */
package ad.banner;

import android.text.TextUtils;
import android.view.View;

import novel.ads.ActionAdItem;
import novel.ads.BannerAd;
import novel.ads.CloseableBannerAd;
import novel.ads.DeepLinkAdItem;
import novel.ads.OperatingBannerAd;
import data.AdData;
import data.BaiduAdData;
import data.DownloadAdData;
import data.PicAdData;
import data.TextPicAdData;
import download.AdDownloadMode;
import addownload.AdDownloadViewManager;
import download.AdDownloadInfo;
import app.novel.tasks.Logger;
import report.AdReportHelper;
import novel.ui.NovelUtils;
import vendor.vendor.ad.banner.view.view.vendor.AdImageView;
import vendor.vendor.ad.banner.view.view.vendor.BannerAdLargeView;
import app.novel.ad.banner.view.BannerAdPic169View;
import vendor.vendor.ad.banner.view.view.vendor.BannerAdSmallDownloadView;
import vendor.vendor.ad.banner.view.view.vendor.BannerAdSmallView;
import vendor.vendor.ad.banner.view.view.vendor.BannerAdTextPicView;
import vendor.vendor.ad.banner.view.view.vendor.BannerAdVideoDownloadView;
import vendor.vendor.ad.banner.view.view.vendor.BannerAdVideoView;
import app.novel.ad.banner.view.BannerAdView;

public class BannerAdLoader {
    public static volatile BannerAdLoader instance; // 单例

    /**
     * Once countDownStarted is set, a non-immediate call returns at once. An immediate call always
     * schedules a new AdListener and overwrites the static listener, so the reference to any
     * earlier countdown is lost.
     */
    public void refreshBanner(boolean immediately) {
        Logger.logDebug("bannerCountDown", "update bannerview :" + bannerView);
        if (!immediately && countDownStarted) {
            return;
        }
        countDownStarted = true;

        AdListener runnable = new AdListener(this);
        listener = runnable;

        scheduler.schedule(runnable);
    }

    /**
     * This holds the last view built by loadBannerView. It stays unchanged when the data is null,
     * has an empty templateType, or does not match its template's class.
     */
    public View bannerView;

    public AdData adData;

    public String slotId;
    /** The book whose reader shows the banner. */
    public String gid;
    /** The countdown scheduled last; the reader drops it when it closes. */
    public static AdListener listener;
    /**
     * This runs the AdListener countdowns posted by refreshBanner.
     */
    public AdConfig scheduler = new AdConfig();

    public boolean loaded;

    /**
     * Because this flag is static, it is shared by every loader rather than kept per instance.
     */
    public static boolean countDownStarted;

    /**
     * When a template's data is of another class, for example "banner_pic" carrying TextPicAdData,
     * adData is still replaced but bannerView keeps its previous view.
     */
    public final void loadBannerView(AdData adData) {
        if (adData == null || TextUtils.isEmpty(adData.templateType)) {
            return;
        }
        this.adData = adData;
        BannerAdView view = null;
        switch (this.adData.templateType) {
            case "banner_pic":
                if (this.adData != null && this.adData instanceof PicAdData) {
                    if (!this.adData.appendDownload) {
                        NovelUtils.getBannerAppendAd(false);
                    }
                    final PicAdData picData = (PicAdData) this.adData;
                    bannerView = new AdImageView(false, picData.imageUrl, new OperatingBannerAd(false, picData.adId));
                }
                break;
            case "banner_pic_text":
                if (this.adData != null && this.adData instanceof TextPicAdData) {
                    if (!this.adData.appendDownload) {
                        NovelUtils.getBannerAppendAd(false);
                    }
                    final TextPicAdData textPicData = (TextPicAdData) this.adData;
                    bannerView = new BannerAdTextPicView(false).setImage(textPicData.imageUrl, false).setDescription(textPicData.description).setListener(new BannerAd(false, textPicData.actionUrl));
                }
                break;
            case "afd":
                DownloadAdData data;
                if (this.adData != null && this.adData instanceof DownloadAdData) {
                    data = (DownloadAdData) this.adData;
                    if (!TextUtils.isEmpty(data.actionType)) {
                        // The manager exists only when adInfo is present. It is handed to the
                        // three download views, which receive null otherwise.
                        AdDownloadViewManager advertDownloadManager = data.adInfo != null ? new AdDownloadViewManager(data.adInfo.downloadKey, data.adExtra) : null;
                        BannerAdView downloadView;
                        String actionType = data.actionType;
                        switch (actionType) {
                            case "ad_small_image":
                                // Non-download layouts pass a null download mode. The layout
                                // string ("small", "large", and so on) is stored in the ad item to
                                // tell the layouts apart.
                                view = new BannerAdSmallView(false).setImage(data.imageUrl, false).setName(data.name).setDescription(data.description).setDownloadMode(null).setListener(buildAdRequest(data, "small"));
                                break;
                            case "ad_big_image":
                                view = new BannerAdLargeView(false).setImage(data.imageUrl, false).setName(data.name).setDescription(data.description).setDownloadMode(null).setListener(buildAdRequest(data, "large"));
                                break;
                            case "ad_small_image_download":
                                // If canDownload is false, the ad is reported with its actionType
                                // and view stays null, so bannerView is cleared.
                                if (canDownload(data)) {
                                    downloadView = new BannerAdSmallDownloadView(false).setImage(data.imageUrl, false).setName(data.name).setDescription(data.description).setDownloadMode(buildDownloadInfo(data)).setListener(buildAdRequest(data, "smallDownload"));
                                    view = downloadView;
                                    downloadView.setNovelAdDownloadViewManager(advertDownloadManager);
                                } else {
                                    AdReportHelper.report(data.adExtra, data.actionType);
                                }
                                break;
                            case "ad_big_image_download":
                                if (canDownload(data)) {
                                    downloadView = new BannerAdPic169View(false).setImage(data.imageUrl, false).setName(data.name).setDescription(data.description).setDownloadMode(buildDownloadInfo(data)).setListener(buildAdRequest(data, "largeDownload"));
                                    view = downloadView;
                                    downloadView.setNovelAdDownloadViewManager(advertDownloadManager);
                                } else {
                                    AdReportHelper.report(data.adExtra, data.actionType);
                                }
                                break;
                            case "ad_video_download":
                                // Video layouts also need videoInfo for the poster image, and they
                                // use buildAdModel so the deep link comes from the video command.
                                if (canDownload(data) && data.videoInfo != null) {
                                    downloadView = new BannerAdVideoDownloadView(false).setImage(data.videoInfo.posterImage, false).setName(data.name).setDescription(data.description).setDownloadMode(buildDownloadInfo(data)).setListener(buildAdModel(data, "largeVideoDownload"));
                                    view = downloadView;
                                    downloadView.setNovelAdDownloadViewManager(advertDownloadManager);
                                } else {
                                    AdReportHelper.report(data.adExtra, data.actionType);
                                }
                                break;
                            case "ad_video_check":
                                if (data.videoInfo != null) {
                                    view = new BannerAdVideoView(false).setImage(data.videoInfo.posterImage, false).setName(data.name).setDescription(data.description).setDownloadMode(null).setListener(buildAdModel(data, "largeVideo"));
                                }
                                break;
                        }
                    }
                    // An empty or unrecognised actionType leaves view null, which clears
                    // bannerView for "afd" data.
                    bannerView = view;
                }
                break;
            case "banner_baidu":
                if (this.adData != null && this.adData instanceof BaiduAdData) {
                    final BaiduAdData picData = (BaiduAdData) this.adData;
                    bannerView = new AdImageView(false, picData.imageUrl, new CloseableBannerAd(false,  picData.adId));
                }
                break;
            default:
                // Here view is still null, so an unknown templateType clears bannerView.
                bannerView = view;
                break;
        }

        // Only a non-null view gets the listener, and each load creates its own BookTable bound to
        // this loader.
        if (bannerView != null) {
            BookTable cancelTask = new BookTable(this);
            bannerView.addOnAttachStateChangeListener(new AdSuccessCallback(this, cancelTask));
        }
    }

    public final DeepLinkAdItem buildAdModel(DownloadAdData item, String layoutType) {
        if (item == null) {
            return null;
        }
        // The deep-link slot in the constructor gets null here. The link is set on the next lines
        // instead.
        DeepLinkAdItem model = new DeepLinkAdItem(true, gid, item.linkUrl, null, item.imageUrl, item.name, item.description, item.showTrackUrls, item.clickTrackUrls, item.index, layoutType);
        setAdIds(model, item);
        model.deepLink = item.deepLink;
        // When videoInfo exists, videoCmd replaces the item's deepLink even if videoCmd is null.
        if (item.videoInfo != null) {
            model.deepLink = item.videoInfo.videoCmd;
        }
        return model;
    }

    /** The ad's id, source and ext info that the item's reports carry. */
    private static void setAdIds(novel.ads.BaseAdItem model, DownloadAdData item) {
        model.adId = item.adId;
        model.adSource = item.adSource;
        model.adExtra = item.adExtra;
    }

    // 没有下载信息时默认可以下载
    public final boolean canDownload(DownloadAdData item) {
        // With adInfo present, the answer comes from a manager keyed by downloadKey, built with no
        // extra data.
        if (item.adInfo == null) {
            return true;
        }
        return new AdDownloadViewManager(item.adInfo.downloadKey, null).isDownloadAd();
    }

    public final ActionAdItem buildAdRequest(DownloadAdData item, String layoutType) {
        if (item == null) {
            return null;
        }
        // Unlike buildAdModel, this passes item.deepLink straight into the constructor.
        ActionAdItem model = new ActionAdItem(false, gid, item.linkUrl, item.deepLink, item.imageUrl, item.name, item.description, item.showTrackUrls, item.clickTrackUrls, item.index, layoutType);
        setAdIds(model, item);
        return model;
    }

    public final AdDownloadMode buildDownloadInfo(DownloadAdData item) {
        // For a download layout without adInfo, canDownload returns true, so the view is built
        // with a null download mode.
        if (item == null || item.adInfo == null) {
            return null;
        }
        AdDownloadInfo info = new AdDownloadInfo();
        info.name = item.name;
        info.linkUrl = item.linkUrl;
        info.packageName = item.adInfo.packageName;
        info.downloadUrl = item.adInfo.downloadUrl;
        info.backupUrl = item.adInfo.downloadUrl;
        info.adExtra = item.adExtra;
        return new AdDownloadMode(info);
    }

    /**
     * This uses double-checked locking. The volatile field lets other threads see a fully built
     * loader, and the second null check inside the lock stops two threads that both saw null from
     * creating two loaders.
     */
    public static BannerAdLoader getInstance() {
        if (instance == null) {
            synchronized (BannerAdLoader.class) {
                if (instance == null) {
                    instance = new BannerAdLoader();
                }
            }
        }
        return instance;
    }

}
