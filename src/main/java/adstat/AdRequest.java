package adstat;

import java.util.List;

import app.novel.AdItem;

/** The ad of an inner video card as handed to its player (NovelAdHvPlayer.onPlayerEvent). */
public class AdRequest {

    public boolean muted;
    public boolean reportEnabled;
    public AdItem ad;
    public String sid;
    public List<String> clickUrls;
    public List<String> trackUrls;

    /**
     * The same fields as AdPlayRequest without its AdConfig; the lists are stored as given, not
     * copied.
     */
    public AdRequest(boolean muted, boolean reportEnabled, AdItem ad, String sid, List<String> clickUrls,
            List<String> trackUrls) {
        this.muted = muted;
        this.reportEnabled = reportEnabled;
        this.ad = ad;
        this.sid = sid;
        this.clickUrls = clickUrls;
        this.trackUrls = trackUrls;
    }
}
