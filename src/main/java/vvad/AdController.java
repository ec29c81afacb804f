package vvad;

import adconf.AdConfig;
import app.ad.track.AdScene;
import app.ad.track.CardElement;
import app.novel.AdItem;

/**
 * The controller of a playing video ad: it holds the ad, its settings and the pages a tap opens
 * (the detail page, the backup detail page, the ad's own url), and reports the taps.
 */
public abstract class AdController extends BaseAdController {
    /**
     * These fields are unset here and are filled by subclasses or callers.
     */
    public AdItem adItem;
    public AdConfig adConfig;
    public String detailUrl;
    public String backupDetailUrl;
    public String adUrl;

    /** Reports a tap on the element in the scene. */
    public abstract void report(AdScene scene, CardElement element);
}
