/*
 * A plain holder that carries to the player, in one object, the inner video ad's mute and report
 * switches, the ad, its sid, its click and tracking url lists, and the ad answer's switches.
 */
package adevent;

import java.util.List;

import adrequest.AdConfig;
import app.novel.AdItem;

/** The play request of an inner video ad, as its player's onPlayerStateChanged hook receives it. */
public class AdPlayRequest {

    public boolean muted;
    public boolean reportEnabled;
    public AdItem ad;
    public String sid;
    public List<String> clickUrls;
    public List<String> trackUrls;
    public AdConfig config;

    /**
     * The no-argument form leaves every field at false or null for the caller to fill.
     */
    public AdPlayRequest() {
    }

    /**
     * Each argument is stored as given, so the lists stay the caller's own objects.
     */
    public AdPlayRequest(boolean muted, boolean reportEnabled, AdItem ad, String sid, List<String> clickUrls,
            List<String> trackUrls, AdConfig config) {
        this.muted = muted;
        this.reportEnabled = reportEnabled;
        this.ad = ad;
        this.sid = sid;
        this.clickUrls = clickUrls;
        this.trackUrls = trackUrls;
        this.config = config;
    }
}
