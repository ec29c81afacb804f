/*
 * Operating banner that opens actionUrl and logs a click on any name, description, banner or image
 * tap, while download taps do nothing. The base class routes its button tap to onDownloadClick, so
 * that tap is ignored too.
 */
package novel.ads;

import browser.NovelBrowserUtils;
import novel.stats.NovelUtils;
/**
 * 可点击的运营 Banner 广告
 */
public class BannerAd extends BaseAdItem {

    public String actionUrl;

    public BannerAd(boolean nightMode, String actionUrl) {
        super(nightMode);
        this.actionUrl = actionUrl;
    }

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onNameClick() {
        openBannerLink();
    }

    @Override
    public void onDescClick() {
        openBannerLink();
    }

    @Override
    public void onDownloadClick() {
    }

    @Override
    public void onBannerClick() {
        openBannerLink();
    }

    @Override
    public void onImageClick() {
        openBannerLink();
    }

    public final void openBannerLink() {
        NovelBrowserUtils.openLink(actionUrl);
        NovelUtils.logPurchaseEvent(pageType, "click", "readpage", "operating", "banner", adId, adSource, adExtra);
    }

    /**
     * Runs from the base constructor before actionUrl is set, and reads only fields the base has
     * filled.
     */
    @Override
    public void onDownloadFinish() {
        NovelUtils.logPurchaseEvent(pageType, "show", "readpage", "operating", "banner", adId, adSource, adExtra);
    }
}
