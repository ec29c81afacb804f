package reader.bannerad;

import app.ad.VideoInfo;

import java.util.List;

/**
 * A banner of the "afd" ad kind: its title, image, the url it opens (and its deeplink), the
 * template that draws it, the video it may carry, the advertiser and the urls that count its shows
 * and clicks.
 */
public class AfdBannerItem extends BannerItem {
    /**
     * Plain public fields with no checks; each is null, or 0, until something sets it.
     */
    public String title;
    public String jumpUrl;
    public String tplName;
    public VideoInfo videoInfo;
    public String imageUrl;
    public String brandUrl;
    public String brandName;
    public int prefetchUpload;
    public String lpRealUrl;
    public String deeplinkCmd;
    public List<String> showUrls;
    public List<String> clickUrls;
}
