package app.novel.status;

import java.util.ArrayList;

import app.tree.Chapter;

/**
 * A book's chapter list for the download screen with its purchase and VIP state, kept by
 * DownloadDataManager.statusMap under the book id. Flags are 1 for yes.
 */
public class BookChapters {
    public ArrayList<Chapter> chapters;
    /** How many chapters one download group holds. */
    public int groupSize;
    public int paid;
    public int autoBuy;
    public int payType;
    public int vipType;
    public int vipState;
    public int purchased;
    public int flag;
    public boolean allSelected;
    public String explainUrl;
    public String topTip;
    public String bannerText;
    /** When this state stops being valid (ms since the epoch); 0 when it does not expire. */
    public long expireTime;

    /**
     * Never expired while expireTime is 0 or less; otherwise expired only once the clock is past
     * it, e.g. an expireTime of 1000 is expired at 1001 but not at 1000.
     */
    public boolean isExpired() {
        return expireTime > 0 && System.currentTimeMillis() > expireTime;
    }
}
