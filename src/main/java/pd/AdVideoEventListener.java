package pd;

import app.novel.AdItem;
import video.VideoCallback;

/**
 * The player listener of a reader video ad, handed to its player with setEventListener.
 */
public class AdVideoEventListener implements VideoCallback {
    public final boolean inReader;
    public final AdItem ad;
    public final String adId;

    public AdVideoEventListener(boolean inReader, AdItem ad, String adId) {
        this.inReader = inReader;
        this.ad = ad;
        this.adId = adId;
    }
}
