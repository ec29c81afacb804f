/*
 * Process-wide registry of ad data by source id, which AdLoadRunnable fills, plus the current page
 * id. getAd returns the stored data for an id. getLargeVideoAd returns that data's primary ad only
 * when its style is largeVideo or largeVideoDownload.
 */
package app.novel.readerad;

import app.novel.AdItem;
import app.novel.NovelAdData;
import app.novel.tasks.Logger;

import java.util.concurrent.ConcurrentHashMap;

public class BannerPageManager {
    public static BannerPageManager instance;
    public ConcurrentHashMap<String, NovelAdData> pageAds = new ConcurrentHashMap<>();
    public String pageId;

    public AdItem getLargeVideoAd(String sourceId) {
        // An unknown source id gives null, as does a primary ad with any other style.
        NovelAdData
                adResponse = pageAds == null ? null : pageAds.get(sourceId);
        if (adResponse == null) {
            return null;
        }
        AdItem ad = adResponse.getPrimaryAd();
        if (ad != null &&
                ("largeVideo".equals(ad.style)
                        || "largeVideoDownload".equals(ad.style))) {
            return adResponse.getPrimaryAd();
        }
        return null;
    }

    public static BannerPageManager getInstance() {
        if (instance == null) {
            synchronized (BannerPageManager.class) {
                if (instance == null) {
                    instance = new BannerPageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the current page id; AdLoadRunnable passes the source id of a view flagged illegal.
     */
    public void setPageId(String pageId) {
        this.pageId = pageId;
        Logger.debug("bannerals", "setCurPageId = " + pageId);
    }

    public NovelAdData getAd(String sourceId) {
        if (pageAds == null) {
            return null;
        }
        return pageAds.get(sourceId);
    }
}
